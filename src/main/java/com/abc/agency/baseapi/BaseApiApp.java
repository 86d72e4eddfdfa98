package com.abc.agency.baseapi;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseapi.wb.DaoSession;

import org.greenrobot.greendao.database.StandardDatabase;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application base of the API layer: the app context, the Retrofit services over the base URL
 * from {@link Env}, and the local database.
 */
public class BaseApiApp extends Application {

    private static BaseApiApp sInstance;
    private static Retrofit sRetrofit;
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    /** Server time minus local time, in ms; the live room gets times on the local clock. */
    public long del_time;

    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static BaseApiApp getInstance() {
        return sInstance;
    }

    public static Context getAppCtx() {
        return sInstance;
    }

    /** The Retrofit service of the given interface; built on first use from the current base URL. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T apiService(Class<T> service) {
        String baseUrl = Env.getBaseUrl();
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = SharePreferencesUtil.getInstance(sInstance).getUserToken();
                        if (token != null && !token.isEmpty()) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sServices.clear();
        }
        Object api = sServices.get(service);
        if (api == null) {
            api = sRetrofit.create(service);
            sServices.put(service, api);
        }
        return (T) api;
    }

    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            SQLiteDatabase db = openOrCreateDatabase("abc_weike.db", MODE_PRIVATE, null);
            mDaoSession = new DaoSession(new StandardDatabase(db));
        }
        return mDaoSession;
    }
}
