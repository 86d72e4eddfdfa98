package com.abc.agency.baseui.upload;

import android.content.Context;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseapi.wb.WeikeMoDao;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * The micro-lessons kept on this device (recorded, not yet uploaded) and their recording files.
 */
public class WeikeManager {
    private static final WeikeManager INSTANCE = new WeikeManager();

    public interface OnLocalWeikeListener {
        void onLocalWeike(List<WeikeMo> weikeMos);
    }

    public static WeikeManager getInstance() {
        return INSTANCE;
    }

    /** The current user's local lessons (and those kept before login), read off the main thread. */
    public void getAllLocalWeike(OnLocalWeikeListener listener) {
        UserMo userMo = SharePreferencesUtil.getInstance(BaseApiApp.getAppCtx()).getUserMo();
        long userId = userMo != null ? userMo.id : -1;
        Single.fromCallable(() -> BaseApiApp.getInstance().getDaoSession().getWeikeMoDao().queryBuilder()
                .whereOr(WeikeMoDao.Properties.UserCacheID.eq(userId), WeikeMoDao.Properties.UserCacheID.eq(-1))
                .build().forCurrentThread().list())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onLocalWeike, e -> {
                });
    }

    /** The recording of a stored lesson. */
    public File getVideoFile(Context context, WeikeMo weikeMo) {
        return new File(context.getFilesDir(), "weike_" + weikeMo.id + ".mp4");
    }
}
