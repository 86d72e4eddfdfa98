/*
 * A form for a teacher's name, ID card number and contact method, plus photos of the front and
 * back of the ID card. onCreateView inflates and binds the views; onActivityCreated then sets
 * labels and input filters, fills the form from data and wires the listeners. Every text change or
 * photo result runs checkInformation again to enable or disable the next button. Photos are taken
 * by the host through takePhotoClick and handed back with setTakeResultData, and isShotLeft
 * records which side was asked for. A valid next click writes the entered values into data before
 * the host is notified.
 */
package com.abc.agency.baseui.ui.activity.weitalk;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.fragment.BaseFragment;
import com.abc.agency.baseui.ui.widget.PersonInfoView;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.abc.live.util.ABCCommonUtil;
import com.blankj.utilcode.util.ToastUtils;

public class WeiTalkTeacherDetailFragment extends BaseFragment {

  @BindView(R.id.view_name)
  PersonInfoView viewName;
  @BindView(R.id.view_id_card)
  PersonInfoView viewIdCard;
  @BindView(R.id.view_contact_method)
  PersonInfoView viewContactMethod;
  @BindView(R.id.iv_shot_front)
  ImageView ivShotFront;
  @BindView(R.id.tx_shot_front)
  TextView txShotFront;
  @BindView(R.id.iv_shot_back)
  ImageView ivShotBack;
  @BindView(R.id.tx_shot_back)
  TextView txShotBack;
  @BindView(R.id.bt_next)
  Button btNext;

  /**
   * true when the front image was tapped last and false for the back; it decides where
   * setTakeResultData puts the returned photo.
   */
  private boolean isShotLeft = false;
  private String cardFileUrl;//正面文件
  private String cardOppositeFileUrl;//反面文件

  private WeiTalkTeacherDetailListener listener;
  /**
   * Each side's flag is set when its image is tapped, before any photo comes back, or when data
   * already holds a URL for that side.
   */
  private boolean leftIsChange = false;
  private boolean rightIsChange = false;

  /**
   * The next button writes into this object, so it must be set through setData before the form can
   * pass validation.
   */
  private WeiTalkTeacherMo data;

  public interface WeiTalkTeacherDetailListener {
    void onNextBtnClick();

    void takePhotoClick();
  }

  public void setListener(WeiTalkTeacherDetailListener listener) {
    this.listener = listener;
  }

  /**
   * When false, tapping an image does not ask the host for a photo; initData overwrites it from
   * data.status.
   */
  private boolean canEdit = true;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initData();
    initListener();
  }

  /**
   * Applied to the progress header only in initData and only when data is set, so it must be
   * changed before onActivityCreated.
   */
  private int headVisibility = View.VISIBLE;

  public void setHeadVisibility(int headVisibility) {
    this.headVisibility = headVisibility;
  }


  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View viewRoot = getLayoutInflater().inflate(R.layout.activity_apply_high_wei_talker, container,
        false);
    ButterKnife.bind(this, viewRoot);

    return viewRoot;
  }


  @BindView(R.id.ll_progress_head)
  LinearLayout llProgressHead;

  public void initData() {
    viewName.setTxLeft(R.string.name);

    viewName.setTxRightHint(R.string.please_enter_real_name);
    viewIdCard.setTxLeft(R.string.id_card);
    // The ID card field accepts only digits and x or X.
    viewIdCard.setFilters("1234567890xX");

    viewIdCard.setTxRightHint(R.string.please_enter_id_card);
    SpannableString content = new SpannableString(getResources().getString(R.string.contact_method));
    // The first three characters are set to 14dp and index 4 to the end to 11dp, so the string
    // must be at least four characters long or setSpan throws.
    content.setSpan(new AbsoluteSizeSpan(14, true), 0, 3,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    content.setSpan(new AbsoluteSizeSpan(11, true), 4, content.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    viewContactMethod.setTxLeft(content);

    viewContactMethod.setFilters("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM@.");
    viewContactMethod.setTxRightHint(R.string.please_enter_phone_or_email);

    // The button starts disabled; initListener runs the field check once the listeners are in
    // place.
    btNext.setClickable(false);

    if (data != null) {
      // This is the second call to setData: if data arrived before the views were bound, the first
      // call only stored it.
      setData(data);

      // Status 0 or 1 locks all three text fields and the photo taps; any other status leaves them
      // editable.
      canEdit = data.status == 0 || data.status == 1 ? false : true;
      llProgressHead.setVisibility(headVisibility);

      viewContactMethod.setCanEdit(canEdit);
      viewIdCard.setCanEdit(canEdit);
      viewName.setCanEdit(canEdit);
    }
  }

  public void setTakeResultData(@NonNull String url) {
    // The photo goes to the side whose image was tapped last.
    if (isShotLeft) {
      cardFileUrl = url;
      ImageLoaderUtil.loadImage(ivShotFront, url);
      txShotFront.setText(getResources().getString(R.string.card_front));
    } else {
      cardOppositeFileUrl = url;
      ImageLoaderUtil.loadImage(ivShotBack, url);
      txShotBack.setText(getResources().getString(R.string.card_back));
    }

    setBtnNextChecked();
  }

  public void initListener() {
    viewName.setOnTextChange(length -> {
      setBtnNextChecked();
    });
    viewIdCard.setOnTextChange(length -> {
      setBtnNextChecked();
    });
    viewContactMethod.setOnTextChange(length -> {
      setBtnNextChecked();
    });
    ivShotFront.setOnClickListener(v -> {
      leftIsChange = true;
      isShotLeft = true;
      if (canEdit && listener != null) {
        listener.takePhotoClick();
      }
    });
    ivShotBack.setOnClickListener(v -> {
      rightIsChange = true;
      isShotLeft = false;
      if (canEdit && listener != null) {
        listener.takePhotoClick();
      }
    });
    btNext.setOnClickListener(v -> {
      // Both photo URLs must be present and checkLegal must pass; otherwise nothing is saved and
      // checkLegal has already shown a toast.
      if (cardFileUrl != null && cardOppositeFileUrl != null && checkLegal()) {
        data.cardOppositeFileUrl = cardOppositeFileUrl;
        data.cardFaceFileUrl = cardFileUrl;
        // Values are trimmed before they are stored, so surrounding spaces never reach data.
        data.idCardNo = viewIdCard.getTxRight().trim();
        data.contactInformation = viewContactMethod.getTxRight().trim();
        data.name = viewName.getTxRight().trim();
        if (listener != null) {
          listener.onNextBtnClick();
        }
      }
    });
    // Setting the click listener made the button clickable again; the fields decide it once more.
    setBtnNextChecked();
  }

  //文本格式检查
  public boolean checkLegal() {
    if (!ABCCommonUtil.isIDCard(viewIdCard.getTxRight())) {
      ToastUtils.showShort(getString(R.string.please_input_right_id_card));
      return false;
    }

    // The contact passes if it is either a mobile number or an email address.
    if (!ABCCommonUtil.isMobile(viewContactMethod.getTxRight())
        && !ABCCommonUtil.isEmail(viewContactMethod.getTxRight())) {

      ToastUtils.showShort(getString(R.string.please_input_right_contact));
      return false;
    }

    return true;
  }

  public void setBtnNextChecked() {
    if (checkInformation()) {
      btNext.setClickable(true);
      btNext.setBackground(getResources().getDrawable(R.drawable.btn_apply_wei_talker_next_check));
      btNext.setText(getResources().getString(R.string.next));
    } else {
      btNext.setClickable(false);
      btNext.setBackground(getResources().getDrawable(R.drawable.btn_apply_wei_talker_next_uncheck));
      btNext.setText(getResources().getString(R.string.next));
    }
  }

  //检测文本信息是否填写完成
  public boolean checkInformation() {

    if (TextUtils.isEmpty(viewName.getTxRight())) {
      return false;
    }

    if (TextUtils.isEmpty(viewIdCard.getTxRight())
        || !ABCCommonUtil.isIDCard(viewIdCard.getTxRight())) {
      return false;
    }

    if (TextUtils.isEmpty(viewContactMethod.getTxRight())
        || (!ABCCommonUtil.isMobile(viewContactMethod.getTxRight())
        && !ABCCommonUtil.isEmail(viewContactMethod.getTxRight()))) {
      return false;
    }

    // Both photo sides must also be marked as chosen before the button is enabled.
    if (!leftIsChange) {
      return false;
    }

    if (!rightIsChange) {
      return false;
    }

    return true;
  }


  //设置数据，更新页面
  public void setData(final WeiTalkTeacherMo data) {
    this.data = data;

    // Before the views are bound, the data is only stored and is displayed later from initData.
    if (viewName == null) {
      return;
    }

    if (data == null) {
      return;
    }

    if (!TextUtils.isEmpty(data.name)) {
      viewName.setText(data.name);
    }

    if (!TextUtils.isEmpty(data.contactInformation)) {
      viewContactMethod.setText(data.contactInformation);
    }

    if (!TextUtils.isEmpty(data.idCardNo)) {
      viewIdCard.setText(data.idCardNo);
    }
    // A URL already held in data counts as a chosen front photo, so a saved form can be submitted
    // again without retaking it.
    if (!TextUtils.isEmpty(data.cardFaceFileUrl)) {
      leftIsChange = true;
      cardFileUrl = data.cardFaceFileUrl;
      ImageLoaderUtil.loadImage(ivShotFront, cardFileUrl);
    }

    if (!TextUtils.isEmpty(data.cardOppositeFileUrl)) {
      rightIsChange = true;
      cardOppositeFileUrl = data.cardOppositeFileUrl;
      ImageLoaderUtil.loadImage(ivShotBack, cardOppositeFileUrl);
    }

    setBtnNextChecked();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  public void setCanEdit(boolean canEdit) {
    this.canEdit = canEdit;
  }


}
