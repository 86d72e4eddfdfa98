/*
 * Shows the user's cloud files under a styled title bar, lets each file be shared or opened as a
 * class, and offers an upload menu. Sharing packs the file's share URL and name into a RoomMo for
 * the share dialog. Opening a class first checks the stored user for a mobile number, and users
 * without one are sent to add it. Local upload goes through the system file picker with request
 * code 999. onActivityResult hands that pick to the list and passes other successful results to
 * UMShareAPI.
 */
package com.abc.agency.baseui.ui.fragment.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.abc.agency.baseapi.mo.UserMo;
import com.abc.agency.baseapi.util.ABCDotUtil;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.ComputerUploadActivity;
import com.abc.agency.baseui.ui.activity.live.LiveShareDialogHelp;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.agency.baseui.ui.activity.user.AddPhoneActivity;
import com.abc.agency.baseui.ui.fragment.ActionBarFragment;
import com.abc.agency.baseui.ui.widget.CommonBottomDialog;
import com.abc.agency.baseui.ui.widget.cloud.CloudFragmentRecyclerView;
import com.abc.agency.baseui.ui.widget.cloud.PickCloudRecyclerView;
import com.norletia.imkit.ui.OpenClassListener;
import com.norletia.open.api.model.RoomMo;
import com.norletia.open.api.model.YunPanFileMo;
import com.umeng.socialize.UMShareAPI;

public class TabCloudFragment extends ActionBarFragment {


    private CloudFragmentRecyclerView myCloudRecyclerView;
    private FrameLayout fmUpload;
    private CommonBottomDialog mUploadDialog;
    private OpenClassListener openClassListener;

    public TabCloudFragment() {
    }

    @Override
    protected View initView() {
        View view = getLayoutInflater().inflate(R.layout.fm_cloud, null);
        // Views are found by hand here, not bound, so these casts fail if the layout ids hold
        // other view types.
        myCloudRecyclerView = (CloudFragmentRecyclerView) view.findViewById(R.id.cloud_recycler_view);
        fmUpload = (FrameLayout) view.findViewById(R.id.fl_start_course);
        return view;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle(R.string.yunpan_fragment_title);
        mTitleBar.setTitleBarBgDrawable(getResources().getDrawable(R.drawable.gradient_main_tab));
        mTitleBar.setTitleColor(getResources().getColor(R.color.b7));
        initTeacherBar();
        myCloudRecyclerView.setViewType(PickCloudRecyclerView.MY_CLOUD);
        myCloudRecyclerView.getData(1);
        myCloudRecyclerView.setCloudListener(new CloudFragmentRecyclerView.CloudListener() {
            @Override
            public void onItemShareClick(int position, YunPanFileMo mo) {

                RoomMo roomMo = new RoomMo();
                Bundle bundle = new Bundle();
                // The file's link travels only in the bundle, under the key "shareUrl". The file
                // name becomes the share title.
                bundle.putString("shareUrl", mo.shareUrl);
                roomMo.bundle = bundle;
                roomMo.shareTitle = mo.fileName;
                LiveShareDialogHelp liveShareDialogHelp = new LiveShareDialogHelp(getActivity(), roomMo);
                liveShareDialogHelp.showShareDialog();
            }

            /**
             *@details 创建云盘文件启动教师端
             */
            @Override
            public void onItemOpenClassClick(YunPanFileMo mo,int position) {

                // getActivity returns null once the fragment is detached, and the click then does
                // nothing.
                FragmentActivity act = getActivity();
                if (act != null) {

                    //检查用户手机号是否存在
                    UserMo userMo = SharePreferencesUtil.getInstance(act).getUserMo();
                    // A missing user record is treated the same as an empty mobile. Both open the
                    // add-phone screen with request code 2001, and no class is opened.
                    if (null == userMo|| TextUtils.isEmpty(userMo.mobile)){
                        AddPhoneActivity.startAddPhoneActivity(act, 2001);
                    }else {

                        //并且创建云盘文件启动教师端
                        OpenClassActivity.startOpenClassActivity(act, 0, null,
                                1,mo.url,mo.fileName);
                        // The event is logged only when a class is actually started.
                        ABCDotUtil.onEvent(act, "bookCreate");
                    }
                }
            }
        });
        fmUpload.setOnClickListener(v->{showUpLoadDialog();});
    }

    private void initStudentBar() {
    }

    private void initTeacherBar() {
    }

    public void setOpenClassListener(OpenClassListener openClassListener) {
        this.openClassListener = openClassListener;
    }






    /**
     * @details 显示上传课本的对话框
     */
    public void showUpLoadDialog() {
        // The dialog is created once and reused. An existing one is dismissed before its listener
        // is replaced and it is shown again.
        if (mUploadDialog == null) {
            mUploadDialog = new CommonBottomDialog(getActivity());
        } else {
            mUploadDialog.dismiss();
        }
        mUploadDialog.setOnDialogListener(new CommonBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 picks a local file and 1 opens the computer upload screen. Any other
                // position only dismisses the dialog.
                switch (position) {
                    case 0:
                        openFileSystem();
                        break;
                    case 1:
                        ComputerUploadActivity.startComputerUploadActivity(getActivity());
                        break;
                }
                mUploadDialog.dismiss();
            }

            @Override
            public void onCreate() {
                // The item texts are set with local upload first, so their order matches the
                // positions handled in onItemClick.
                mUploadDialog.setDataText(new int[]{R.string.local_upload, R.string.remote_upload});
            }

            @Override
            public void onCancel() {

            }
        });
        mUploadDialog.show();

    }

    /**
     * @details 打开本地文件
     */
    private void openFileSystem() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 999);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data goes to the list, and a null list skips it. Any other
        // successful result, including 999 with null data, goes to UMShareAPI. Cancelled results
        // are ignored.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {
            if (myCloudRecyclerView!=null){
                myCloudRecyclerView.onActivityResult(data);
            }
        }
        else if(resultCode == Activity.RESULT_OK){
            UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        }
    }


}
