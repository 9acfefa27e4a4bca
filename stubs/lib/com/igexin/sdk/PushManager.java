// Stand-in for the Getui push SDK (com.igexin.sdk): the push service is not rebuilt here. It keeps
// what the app registers and reports push as turned on once initialised.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean mTurnedOn;
    private Class<? extends Service> mPushService;
    private Class<? extends GTIntentService> mIntentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        mPushService = pushService;
        mTurnedOn = true;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        mIntentService = intentService;
    }

    public boolean isPushTurnedOn(Context context) {
        return mTurnedOn;
    }

    public void turnOnPush(Context context) {
        mTurnedOn = true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        return true;
    }
}
