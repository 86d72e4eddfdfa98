/*
 * Copies views from a layout into fields of a ClassDetailActivity and routes clicks on three views
 * to its onClick. Each lookup requires the id to be present, and typed lookups also require the
 * matching class, or construction fails. The three clickable views are kept in this object so that
 * unbind can detach their listeners. unbind nulls every bound field and may run only once; a
 * second call throws.
 */
package com.abc.agency.baseui.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.ui.widget.ShowLabelsView;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  private ClassDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View signUpNumView;
  private View peopleNumView;
  private View intoClassroomView;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not a TextView; the message names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'mCirAvatar'", CircleImageView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mRlTltle = Utils.findRequiredViewAsType(source, R.id.rl_tltle, "field 'mRlTltle'", RelativeLayout.class);
    target.mTvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'mTvStarttime'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_classSchedule, "field 'mListView'", ListView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'emptyView'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_class_detail, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mTvSignUpDes = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_des, "field 'mTvSignUpDes'", TextView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    // Looked up untyped first because the same view is both cast into a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_has_sign_up, "field 'mTvSignUpNum' and method 'onClick'");
    target.mTvSignUpNum = Utils.castView(view, R.id.tv_has_sign_up, "field 'mTvSignUpNum'", TextView.class);
    signUpNumView = view;
    // The debouncing listener drops clicks that arrive too soon after one it handled, so fast
    // double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people_num, "field 'mTvPeopleNum' and method 'onClick'");
    target.mTvPeopleNum = Utils.castView(view, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    peopleNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvClassCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_class_course_num, "field 'mTvClassCourseNum'", TextView.class);
    target.mTvAuthorDes = Utils.findRequiredViewAsType(source, R.id.tv_author_des, "field 'mTvAuthorDes'", TextView.class);
    target.mRlTeacherInfo = Utils.findRequiredViewAsType(source, R.id.rl_teacher_info, "field 'mRlTeacherInfo'", RelativeLayout.class);
    target.mTvAuthorFens = Utils.findRequiredViewAsType(source, R.id.tv_author_fens, "field 'mTvAuthorFens'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.showLabelView = Utils.findRequiredViewAsType(source, R.id.showLabelView, "field 'showLabelView'", ShowLabelsView.class);
    // Stored as a plain View, so no type check is made.
    target.mSubjectFensCenterView = Utils.findRequiredView(source, R.id.subject_fens_center_view, "field 'mSubjectFensCenterView'");
    target.mIvGoGroup = Utils.findRequiredViewAsType(source, R.id.iv_go_group, "field 'mIvGoGroup'", ImageView.class);
    // This button gets only a click listener, with no field on the target.
    view = Utils.findRequiredView(source, R.id.bt_intoclassroom, "method 'onClick'");
    intoClassroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // A cleared binding has a null target, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the activity afterwards.
    this.target = null;

    target.mTvTitle = null;
    target.mCirAvatar = null;
    target.mTvAuthor = null;
    target.mRlTltle = null;
    target.mTvStarttime = null;
    target.mTvIntroduction = null;
    target.mListView = null;
    target.mTvPrice = null;
    target.mRlBottom = null;
    target.emptyView = null;
    target.mRelativeLayout = null;
    target.mTvSignUpDes = null;
    target.rl_view = null;
    target.scrollview = null;
    target.mIvImage = null;
    target.mTvSignUpNum = null;
    target.mTvPeopleNum = null;
    target.mTvClassCourseNum = null;
    target.mTvAuthorDes = null;
    target.mRlTeacherInfo = null;
    target.mTvAuthorFens = null;
    target.mTvScore = null;
    target.showLabelView = null;
    target.mSubjectFensCenterView = null;
    target.mIvGoGroup = null;

    // Each listener captures the target, so removing them stops the views from keeping the
    // activity reachable.
    signUpNumView.setOnClickListener(null);
    signUpNumView = null;
    peopleNumView.setOnClickListener(null);
    peopleNumView = null;
    intoClassroomView.setOnClickListener(null);
    intoClassroomView = null;
  }
}
