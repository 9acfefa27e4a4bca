/*
 * Process-wide event bus: a lazily created single instance wraps a serialized PublishSubject.
 * send() pushes any object into it, and toObservable() exposes it, so subscribers get only events
 * sent after they subscribe.
 */
package com.zensabex.cdt.base;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 一个简单的观察者模式的使用！
 */
public class RxBusProvider {

    // volatile 确保当mDefaultInstance初始化成功之后都能访问到这个变量的最新值
    private static volatile RxBusProvider mDefaultInstance;

    private RxBusProvider() {

    }

    public static RxBusProvider getInstance() {
        if (null == mDefaultInstance) {
            synchronized (RxBusProvider.class) {
                // Second check inside the lock stops two racing threads from each creating an
                // instance.
                if (null == mDefaultInstance) {
                    mDefaultInstance = new RxBusProvider();
                }
            }
        }
        return mDefaultInstance;
    }


    /**
     * Serialized wrapper lets send() be called from several threads at once.
     */
    private final Subject<Object, Object> _bus = new SerializedSubject<>(PublishSubject.create());

    public void send(Object o) {
        _bus.onNext(o);
    }

    public Observable<Object> toObservable() {
        return _bus;
    }
}
