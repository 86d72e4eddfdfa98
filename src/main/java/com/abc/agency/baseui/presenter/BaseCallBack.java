package com.abc.agency.baseui.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.domain.api.exception.ResultException;
import com.abc.agency.baseui.App;
import com.abc.agency.baseui.cache.CacheModelUtil;
import com.abc.agency.baseui.cache.CacheName;
import com.abc.agency.baseui.utils.FileCachePathUtil;

import java.io.File;
import java.lang.reflect.Method;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request. A response that is not a success becomes a {@link ResultException};
 * both it and a network error reach the subclass as onFinish(error), which reports it to the view.
 * After a success onSuccess(t) and then onFinish() run. Nothing is delivered to a view that is
 * finishing or no longer added. When the subclass marks onCacheData with {@link CacheName}, the
 * stored copy is delivered first and the new answer is stored under the same key.
 */
public abstract class BaseCallBack<T> implements Observer<T> {
    private final IBaseUIView uiView;
    private Disposable disposable;

    public BaseCallBack() {
        this(null);
    }

    public BaseCallBack(IBaseUIView view) {
        uiView = view;
    }

    protected abstract void onSuccess(T t);

    protected void onFinish(Object... objs) {
    }

    public void onCacheData(T t) {
    }

    public String addCacheParams() {
        return "";
    }

    public boolean isCancelCache() {
        return false;
    }

    public void cancelReq() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        File file = cacheFile();
        if (file != null && file.exists()) {
            Object cached = CacheModelUtil.getCache(file, cacheMethod().getParameterTypes()[0]);
            if (cached != null) {
                onCacheData((T) cached);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (isViewGone()) {
            return;
        }
        if (t instanceof BaseResponse && !((BaseResponse) t).success) {
            BaseResponse resp = (BaseResponse) t;
            onError(new ResultException(resp.code, resp.msg));
            return;
        }
        File file = cacheFile();
        if (file != null) {
            CacheModelUtil.addCache(file, t);
        }
        onSuccess(t);
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        if (!isViewGone()) {
            onFinish(e);
        }
    }

    @Override
    public void onComplete() {
    }

    /** A view that is finishing or no longer added gets no more answers. */
    private boolean isViewGone() {
        if (uiView instanceof Activity) {
            return ((Activity) uiView).isFinishing();
        }
        if (uiView instanceof Fragment) {
            return !((Fragment) uiView).isAdded();
        }
        return false;
    }

    private Method cacheMethod() {
        for (Method m : getClass().getDeclaredMethods()) {
            if (m.getName().equals("onCacheData") && !m.isBridge() && m.getParameterTypes().length == 1
                    && m.isAnnotationPresent(CacheName.class)) {
                return m;
            }
        }
        return null;
    }

    private File cacheFile() {
        Method m = cacheMethod();
        if (m == null || isCancelCache()) {
            return null;
        }
        String key = m.getAnnotation(CacheName.class).value() + addCacheParams();
        return FileCachePathUtil.getCacheFile(App.getInstance(), key);
    }
}
