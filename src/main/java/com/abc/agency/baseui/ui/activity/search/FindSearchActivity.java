/*
 * Search screen that switches between a history and hot-tag panel and a results panel. On creation
 * it loads the cached history and requests hot labels. The IME search key, or a tap on a hot or
 * history entry, runs searchData, which records the query and asks the presenter for results.
 * Presenter replies reach onSuccess tagged with the request type as the first argument and are
 * routed to the panel they fill. Result items can be shared to installed social apps or to in-app
 * chat, collected or liked. The share SDK reports progress through the UMShareListener methods
 * here, and collect and like results come back by item index.
 */
package com.abc.agency.baseui.ui.activity.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.SearchHotMo;
import com.abc.agency.baseapi.resp.WeKeListResp;
import com.abc.agency.baseapi.resp.search.HotLabelResp;
import com.abc.agency.baseapi.resp.search.SearchAllResp;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.presenter.search.ISearchView;
import com.abc.agency.baseui.presenter.search.SearchPresenter;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;
import com.abc.agency.baseui.ui.widget.search.FindSearchHistoryView;
import com.abc.agency.baseui.ui.widget.search.FindSearchResultView;
import com.norletia.imkit.ui.ShareTargetSelectActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import org.norletia.common.util.util.KeyboardUtils;

public class FindSearchActivity extends ActionBarActivity implements ISearchView, UMShareListener {


    private static final String TAG = "FindSearchActivity";
    /**
     * Created lazily in getPresenter and then reused. initData calls it, so getPresenter must have
     * run before then.
     */
    private SearchPresenter mSearchPresenter;


    EditText etSearch;
    TextView tvCancel;
    ImageView ivSearchDel;
    FindSearchHistoryView findSearchHistoryView;
    FindSearchResultView findSearchResultView;

    private int mPageNo = 1;
    /**
     * Last non-empty query sent to the presenter; an empty query leaves it unchanged.
     */
    private String mSearValue = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_find_search);
        initView();
        initData();
        initListener();
        CrashReport.setUserSceneTag(this, 62973);
    }

    private void initView() {
        // The base title bar is hidden, and the layout's own search field and cancel button take
        // its place.
        titleBar.setVisibility(View.GONE);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        ivSearchDel = (ImageView) findViewById(R.id.iv_search_del);
        findSearchHistoryView = (FindSearchHistoryView) findViewById(R.id.search_history_view);
        findSearchResultView = (FindSearchResultView) findViewById(R.id.search_result_view);
    }


    /**
     * Request tags passed to the presenter and read back as objects[0] in onSuccess, which uses
     * them to tell hot-label replies (0) from full-search replies (1).
     */
    private static final int TYPE_SEARCH_LABEL = 0;
    private static final int TYPE_SEARCH_ALL = 1;

    private void initData() {
        findSearchHistoryView.getHistoryCache();
        mSearchPresenter.getHotLabel(TYPE_SEARCH_LABEL);
    }


    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivSearchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which shows the history panel as
                // well.
                etSearch.setText("");
                mSearchPresenter.cancelSearch();
                showSearchView(true);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. A blank or whitespace-only query shows a
                // toast and returns false. Otherwise the untrimmed text is searched and true marks
                // the action as consumed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (TextUtils.isEmpty(v.getText().toString().trim())) {
                            ToastUtils.showShort(R.string.search_not_empty);
                            return false;
                        }
                        searchData(v.getText().toString());
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is shown only while the field has text.
                if (TextUtils.isEmpty(s)) {
                    ivSearchDel.setVisibility(View.GONE);
                } else {
                    ivSearchDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, whether by typing or by the delete icon, returns to the
                // history panel.
                if (TextUtils.isEmpty(s)) {
                    showSearchView(true);
                }
            }
        });

        findSearchHistoryView.setSearchClickListener(new FindSearchHistoryView.SearchClickListener() {
            @Override
            public void onSearchHotClick(String item) {
                // The search runs first, then the tapped text is written into the field with the
                // cursor at its end. Because the text is non-empty, afterTextChanged does not
                // bring the history panel back.
                searchData(item);
                showSearchView(false);
                etSearch.setText(item);
                etSearch.setSelection(item.length());
            }

            @Override
            public void onSearchHistoryClick(String item) {
                searchData(item);
                showSearchView(false);
                etSearch.setText(item);
                etSearch.setSelection(item.length());
            }
        });

        findSearchResultView.setOnShareListener(new FindSearchResultView.OnShareListener() {

            @Override
            public void onItemClick(SHARE_MEDIA share_media, WeKeListResp.ContentBean mBean) {

                // Shares only to apps the share SDK reports as installed; otherwise it shows a
                // toast and stops.
                if (!UMShareAPI.get(FindSearchActivity.this).isInstall(FindSearchActivity.this, share_media)) {
                    ToastUtils.showShort(getResources().getString(R.string.noInstall));
                    return;
                }
                // An item without a share URL is skipped silently. The web card uses the item name
                // as its title, a formatted description and the cover URL as its thumbnail, and
                // progress is reported to this activity's UMShareListener methods.
                if (mBean != null && !TextUtils.isEmpty(mBean.shareUrl)) {
                    UMWeb umWeb = new UMWeb(mBean.shareUrl);      //分享链接
                    umWeb.setTitle(mBean.name);             //分享标题
                    umWeb.setDescription(getString(R.string.share_weike, mBean.name));             //分享描述
                    UMImage thumb = new UMImage(FindSearchActivity.this, mBean.coverUrl);      //分享缩略图
                    umWeb.setThumb(thumb);

                    new ShareAction(FindSearchActivity.this)
                            .setPlatform(share_media)
                            .setCallback(FindSearchActivity.this)
                            .withMedia(umWeb)

                            .withText(getString(R.string.share_weike, mBean.name))

                            .share();
                }

            }

            @Override
            public void onShareChat(final WeKeListResp.ContentBean mBean) {
                // type 2 starts the share-target screen with share type TYPE_SMALL_WEI_KE; every
                // other type uses 100001.
                if (mBean.type == 2) {
                    ShareTargetSelectActivity.startShareTargetSelectActivity(FindSearchActivity.this, ShareTargetSelectActivity.TYPE_SMALL_WEI_KE, mBean);
                } else {
                    ShareTargetSelectActivity.startShareTargetSelectActivity(FindSearchActivity.this, 100001, mBean);
                }

            }

            @Override
            public void onCollect(final WeKeListResp.ContentBean mBean) {
                // The loading indicator shown here is hidden in onCollectResult, and onThumbUp's
                // is hidden in onThumbUpResult.
                showLoading();
                mSearchPresenter.collectWeiKe(mBean);
            }

            @Override
            public void onThumbUp(final WeKeListResp.ContentBean mBean) {
                showLoading();
                mSearchPresenter.thumbUp(mBean);
            }
        });
    }

    private void showSearchView(boolean isHistory) {
        if (isHistory) {
            findSearchHistoryView.setVisibility(View.VISIBLE);
            findSearchResultView.setVisibility(View.GONE);
        } else {
            findSearchHistoryView.setVisibility(View.GONE);
            findSearchResultView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the results panel and clears old results first, then hides the keyboard and records
     * the query in history. The history cache is updated before the emptiness check, so it
     * receives even an empty query. Only a non-empty query is stored in mSearValue and sent to the
     * presenter.
     */
    private void searchData(CharSequence s) {
        showSearchView(false);
        findSearchResultView.clearData();
        //隐藏软键盘
        KeyboardUtils.hideSoftInput(this);
        findSearchHistoryView.setHistoryCache(s.toString());
        if (!TextUtils.isEmpty(s)) {
            mSearValue = s.toString();
            ivSearchDel.setVisibility(View.VISIBLE);
            mSearchPresenter.searchAllFind(TYPE_SEARCH_ALL, mSearValue);
        } else {
            ivSearchDel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object... objects) {
        super.onSuccess(objects);
        // objects[0] is the request tag and objects[1] is the matching response.
        int type = (int) objects[0];
        if (type == TYPE_SEARCH_ALL) {
            SearchAllResp allResp = (SearchAllResp) objects[1];
            findSearchResultView.updateSearchInfo(allResp);
        } else if (type == TYPE_SEARCH_LABEL) {
            HotLabelResp hotLabelResp = (HotLabelResp) objects[1];
            ArrayList<SearchHotMo> data = hotLabelResp.data;
            findSearchHistoryView.updateHotData(data);
        }
    }

    @Override
    public void showEmpty(Object... objects) {
        // An empty search reply is shown as the results panel's empty state.
        findSearchResultView.searchEmpty();
    }

    @Override
    protected BasePresenter getPresenter() {
        if (mSearchPresenter == null) {
            mSearchPresenter = new SearchPresenter(this);
        }
        return mSearchPresenter;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // A loading indicator is shown when a share starts and is hidden again on result, error or
        // cancel.
        showLoading();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        hideLoading();
        ToastUtils.showShort(R.string.share_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        hideLoading();

        // The error toast goes through runOnUiThread, so it appears on the main thread whichever
        // thread reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(R.string.share_error);
            }
        });
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        hideLoading();
        // Cancelling a QQ or QZONE share hides the loading indicator but shows no toast.
        if (share_media != SHARE_MEDIA.QQ && share_media != SHARE_MEDIA.QZONE) {
            ToastUtils.showShort(R.string.share_cancel);
        }
    }

    @Override
    public void onCollectResult(int mIndex, boolean isSuccess) {
        // mIndex tells the results panel which item's collect state to update, and the loading
        // indicator from onCollect is hidden afterwards.
        findSearchResultView.setOnItemCollectResult(mIndex, isSuccess);
        hideLoading();
    }

    @Override
    public void onThumbUpResult(int mIndex, boolean isSuccess) {
        findSearchResultView.setOnItemThumbUpResult(mIndex, isSuccess);
        hideLoading();
    }
}
