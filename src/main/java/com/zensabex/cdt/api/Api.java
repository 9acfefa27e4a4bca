/*
 * Builds the single Retrofit service that all calls go through, over an OkHttp client with a 10 MB
 * disk cache in the app cache directory. An application interceptor stamps the saved Token, key
 * and user type on each request and saves any new Token or key from the reply. A network
 * interceptor makes replies to requests marked with the Offline header cacheable. get() rebuilds
 * the whole stack when the application object changes.
 */
package com.zensabex.cdt.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ZteApplication;
import com.zensabex.cdt.ui.home.model.HomeModule;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.NetworkUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 网络接口入口。会话（服务器下发的 Token 和 key）从应答里取出保存，并随每个请求以 Cookie 和请求头带回。
 */
public class Api {
    /**
     * Marker header for calls that may be answered from cache while offline; the network
     * interceptor strips it, so it never reaches the server.
     */
    private static final String OFFLINE = "Offline";
    private static Api sInstance;
    private final Context mContext;
    private final HaixunService mHaixunService;

    private Api(final Context context) {
        mContext = context;
        // The deserializer is registered on fastjson's global config, so every HomeModule parse in
        // the process uses it, not only this client.
        ParserConfig.getGlobalInstance().putDeserializer(HomeModule.class, HomeModule.HomeModuleDeserializer.INSTANCE);

        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String token = AccountUtil.getHeadToken(context);
                        Request.Builder builder = request.newBuilder()
                                .header("Cookie", "Token=" + token + "; key=" + AccountUtil.getHeadKey(context))
                                .header("Token", token)
                                .header("UserType", AccountUtil.getUserType(context));
                        // FORCE_CACHE is applied only when the request is marked and the device is
                        // offline, so online calls and unmarked calls still go to the network.
                        if (request.header(OFFLINE) != null && !NetworkUtil.isOnline(context)) {
                            builder.cacheControl(CacheControl.FORCE_CACHE);
                        }
                        Response response = chain.proceed(builder.build());
                        // Runs on every response passed back down the chain, so the session is
                        // refreshed whenever the server sends new cookies.
                        saveSession(context, response);
                        return response;
                    }
                })
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        if (request.header(OFFLINE) == null) {
                            return chain.proceed(request);
                        }
                        // 离线可用的请求：应答存入缓存，断网时直接取缓存
                        return chain.proceed(request.newBuilder().removeHeader(OFFLINE).build())
                                .newBuilder()
                                .removeHeader("Pragma")
                                .header("Cache-Control", "public, max-age=0")
                                .build();
                    }
                })
                .build();

        mHaixunService = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url) + "/")
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HaixunService.class);
    }

    private static void saveSession(Context context, Response response) {
        String token = null;
        String key = null;
        for (String cookie : response.headers("Set-Cookie")) {
            // Only the name=value part before the first semicolon is kept; for example "Token=abc;
            // Path=/" gives token abc. If several cookies set the same name, the last one wins.
            String pair = cookie.split(";", 2)[0].trim();
            if (pair.startsWith("Token=")) {
                token = pair.substring("Token=".length());
            } else if (pair.startsWith("key=")) {
                key = pair.substring("key=".length());
            }
        }
        // Saved only when at least one value is non-empty, so a reply without session cookies
        // leaves the stored session unchanged.
        if (!TextUtils.isEmpty(token) || !TextUtils.isEmpty(key)) {
            AccountUtil.setHeadTokenKey(context, token, key);
        }
    }

    public static synchronized Api get() {
        // The comparison is by reference: if ZteApplication.getInstance() now returns a different
        // object, a new client and service are built for it.
        if (sInstance == null || sInstance.mContext != ZteApplication.getInstance()) {
            sInstance = new Api(ZteApplication.getInstance());
        }
        return sInstance;
    }

    public HaixunService haixun() {
        return mHaixunService;
    }
}
