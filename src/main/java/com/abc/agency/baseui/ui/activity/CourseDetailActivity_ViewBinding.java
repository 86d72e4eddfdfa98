/*
 * Binds the course detail screen's views to fields of CourseDetailActivity and sends clicks on
 * three of them to its onClick. The constructor finds each view by resource ID under the source
 * view, casts it to the field's type and assigns it. unbind later nulls every one of those fields
 * and detaches the three click listeners. The clickable views are also held here, so unbind can
 * still reach them after the target's fields are cleared. A binding is meant to be unbound once; a
 * second unbind throws.
 */
package com.abc.agency.baseui.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.view.CircleImageView;
import com.abc.agency.baseui.ui.widget.CustomTitleLayout;
import com.abc.agency.baseui.ui.widget.ShowLabelsView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this fills. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CourseDetailActivity target;

  /**
   * Kept apart from target.mTvPeopleNum so unbind can remove the listener after it has nulled the
   * target's field. intoClassroomView and updateView do the same job for the other two clickable
   * views.
   */
  private View peopleNumView;

  private View intoClassroomView;

  private View updateView;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs. Otherwise the required lookups below cannot find their IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is not under source or the view is not of the given
    // class. The quoted string names the field in that error message.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mRlImg = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mRlImg'", CardView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", CustomTitleLayout.class);
    target.mCirAvatar = Utils.findRequiredViewAsType(source, R.id.cir_avatar, "field 'mCirAvatar'", CircleImageView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvAuthorDes = Utils.findRequiredViewAsType(source, R.id.tv_author_des, "field 'mTvAuthorDes'", TextView.class);
    // Fields typed as plain View use findRequiredView, with no cast.
    target.desCenterView = Utils.findRequiredView(source, R.id.view5, "field 'desCenterView'");
    target.mTvTeacherFens = Utils.findRequiredViewAsType(source, R.id.tv_author_fens, "field 'mTvTeacherFens'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_tltle, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // For clickable views, lookup and cast are split: the raw view is found once, cast into the
    // field, saved for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_people_num, "field 'mTvPeopleNum' and method 'onClick'");
    target.mTvPeopleNum = Utils.castView(view, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    peopleNumView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession. All three
    // clickable views call the same target.onClick with the clicked view, so onClick has to tell
    // them apart by their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_intoclassroom, "field 'mBtIntoClassroom' and method 'onClick'");
    target.mBtIntoClassroom = Utils.castView(view, R.id.bt_intoclassroom, "field 'mBtIntoClassroom'", Button.class);
    intoClassroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'mBtUpdate' and method 'onClick'");
    target.mBtUpdate = Utils.castView(view, R.id.bt_update, "field 'mBtUpdate'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mActivityCourseDetail = Utils.findRequiredViewAsType(source, R.id.activity_course_detail, "field 'mActivityCourseDetail'", RelativeLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseMethod = Utils.findRequiredViewAsType(source, R.id.tv_course_method, "field 'tvCourseMethod'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.mTvSignUpKnow = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_know, "field 'mTvSignUpKnow'", TextView.class);
    target.mTvSignUpDes = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_des, "field 'mTvSignUpDes'", TextView.class);
    target.mRlClassPageView = Utils.findRequiredViewAsType(source, R.id.rl_class_view, "field 'mRlClassPageView'", RelativeLayout.class);
    target.mTvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'mTvClassTitle'", TextView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    target.mLiveTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_live_type_icon, "field 'mLiveTypeIcon'", ImageView.class);
    target.mRlTeacherInfo = Utils.findRequiredViewAsType(source, R.id.rl_teacher_info, "field 'mRlTeacherInfo'", RelativeLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.showLabelView = Utils.findRequiredViewAsType(source, R.id.showLabelView, "field 'showLabelView'", ShowLabelsView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.subjectAndDateCenterView = Utils.findRequiredView(source, R.id.subject_and_date_center_view, "field 'subjectAndDateCenterView'");
    target.mIvGoGroup = Utils.findRequiredViewAsType(source, R.id.iv_go_group, "field 'mIvGoGroup'", ImageView.class);
    target.mTvPass = Utils.findRequiredViewAsType(source, R.id.classes_pass, "field 'mTvPass'", TextView.class);
    target.mTvPassContent = Utils.findRequiredViewAsType(source, R.id.tv_pass_content, "field 'mTvPassContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // target is copied into a local first, so a second unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mRlImg = null;
    target.mTvTitle = null;
    target.mCirAvatar = null;
    target.mTvAuthor = null;
    target.mTvAuthorDes = null;
    target.desCenterView = null;
    target.mTvTeacherFens = null;
    target.mRlTitle = null;
    target.mTvPrice = null;
    target.mTvPeopleNum = null;
    target.mBtIntoClassroom = null;
    target.mBtUpdate = null;
    target.mTvDes = null;
    target.mRlBottom = null;
    target.mActivityCourseDetail = null;
    target.tvStartTime = null;
    target.tvCourseTime = null;
    target.tvCourseMethod = null;
    target.tvClassName = null;
    target.mTvSignUpKnow = null;
    target.mTvSignUpDes = null;
    target.mRlClassPageView = null;
    target.mTvClassTitle = null;
    target.mTvRoomId = null;
    target.mLiveTypeIcon = null;
    target.mRlTeacherInfo = null;
    target.viewBottom = null;
    target.mTvScore = null;
    target.showLabelView = null;
    target.mTvSubject = null;
    target.subjectAndDateCenterView = null;
    target.mIvGoGroup = null;
    target.mTvPass = null;
    target.mTvPassContent = null;

    // Listeners are removed through the saved views because the target's fields were nulled just
    // above. Clearing the listener also drops its reference to the activity.
    peopleNumView.setOnClickListener(null);
    peopleNumView = null;
    intoClassroomView.setOnClickListener(null);
    intoClassroomView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
