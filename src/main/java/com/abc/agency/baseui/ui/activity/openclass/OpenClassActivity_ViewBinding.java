/*
 * Looks up the views OpenClassActivity works with in its window, stores them in the activity's
 * fields, and routes clicks on 23 of them to the activity's single onClick method. The views form
 * two largely parallel groups, one under plain ids and one under record_ ids. Each group has its
 * own cover, course-name field, option layout, label view, "more" text and arrow items. Each
 * clickable view is also kept in a private field here so that unbind can remove its listener.
 * unbind may run only once: it clears 36 activity fields, detaches all 23 listeners and then drops
 * its own references.
 */
package com.abc.agency.baseui.ui.activity.openclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.AddCustomLabelView;
import com.abc.agency.baseui.ui.widget.ArrowItemView;

public class OpenClassActivity_ViewBinding implements Unbinder {
  private OpenClassActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so that unbind can set that
   * listener back to null. Views that are only assigned to activity fields need no such reference.
   */
  private View liveClassView;
  private View recordClassView;
  private View liveBigClassView;
  private View liveSmallClassView;
  private View microDrawingView;
  private View microTuwenView;
  private View moreTvView;
  private View arrowCourseSubjectView;
  private View arrowCourseDescriptionView;
  private View arrowSetPriceView;
  private View arrowCourseStartTimeView;
  private View arrowCourseTimeView;
  private View arrowGroupView;
  private View arrowEncyptView;
  private View arrowCoursewareView;
  private View recordMoreTvView;
  private View recordArrowCourseSubjectView;
  private View recordArrowCourseDescriptionView;
  private View recordArrowCourseSetPriceView;
  private View recordArrowEncyptView;
  private View recordArrowCoursewareView;
  /**
   * cardView and recordCardView are the only clickable views not stored on the activity, so these
   * fields are the only references to them kept here.
   */
  private View cardView;
  private View recordCardView;

  @UiThread
  public OpenClassActivity_ViewBinding(OpenClassActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenClassActivity_ViewBinding(final OpenClassActivity target, View source) {
    // Kept so that unbind knows which activity to clear and can detect a repeated call.
    this.target = target;

    // Reused scratch variable: each clickable view is first found untyped, then cast for the
    // activity field, and the same instance is saved for listener removal.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested class, so a layout change that breaks a binding fails here at bind time rather
    // than later.
    target.mLiveTabList = Utils.findRequiredViewAsType(source, R.id.live_tab_list, "field 'mLiveTabList'", RelativeLayout.class);
    target.mRecordTabList = Utils.findRequiredViewAsType(source, R.id.record_tab_list, "field 'mRecordTabList'", RelativeLayout.class);
    target.mOrgNameTv = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'mOrgNameTv'", TextView.class);
    target.mClassTypeView = Utils.findRequiredViewAsType(source, R.id.classes_type, "field 'mClassTypeView'", LinearLayout.class);
    // The description string names both the field and onClick, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.live_class, "field 'mLiveClassBtn' and method 'onClick'");
    target.mLiveClassBtn = Utils.castView(view, R.id.live_class, "field 'mLiveClassBtn'", Button.class);
    liveClassView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners.
    // After one click it turns the flag off and posts a runnable to the view to turn it on again,
    // so two quick taps, even on different views, reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick and passes the clicked view, which is
        // the only thing that tells the 23 sources apart. target is captured here, which is why
        // unbind removes these listeners.
        target.onClick(p0);
      }
    });
    // The record_class button is wired the same way as live_class; both end in target.onClick with
    // the button as its argument.
    view = Utils.findRequiredView(source, R.id.record_class, "field 'mRecordClassBtn' and method 'onClick'");
    target.mRecordClassBtn = Utils.castView(view, R.id.record_class, "field 'mRecordClassBtn'", Button.class);
    recordClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The big and small class entries and the two micro entries are cast to RelativeLayout, so the
    // layout must declare that type for these ids; they are clickable only through the listener
    // attached here.
    view = Utils.findRequiredView(source, R.id.live_big_class, "field 'mBigClassLL' and method 'onClick'");
    target.mBigClassLL = Utils.castView(view, R.id.live_big_class, "field 'mBigClassLL'", RelativeLayout.class);
    liveBigClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_small_class, "field 'mSmallClassLL' and method 'onClick'");
    target.mSmallClassLL = Utils.castView(view, R.id.live_small_class, "field 'mSmallClassLL'", RelativeLayout.class);
    liveSmallClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.micro_drawing, "field 'mMicroDrawing' and method 'onClick'");
    target.mMicroDrawing = Utils.castView(view, R.id.micro_drawing, "field 'mMicroDrawing'", RelativeLayout.class);
    microDrawingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.micro_tuwen, "field 'mTuwen' and method 'onClick'");
    target.mTuwen = Utils.castView(view, R.id.micro_tuwen, "field 'mTuwen'", RelativeLayout.class);
    microTuwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tab containers are bound for the activity's use only; they get no listener, so taps on them
    // never reach onClick.
    target.mTabLive = Utils.findRequiredViewAsType(source, R.id.tab_live, "field 'mTabLive'", LinearLayout.class);
    target.mTabDrawing = Utils.findRequiredViewAsType(source, R.id.tab_drawing, "field 'mTabDrawing'", LinearLayout.class);
    // The plain group's more_tv; the record group has its own record_more_tv, bound separately to
    // mRecordMoreTv.
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onClick'");
    target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Option layout, cover image and course-name field of the plain group; their record
    // counterparts are bound from record_ ids further down.
    target.mLLOptionLayout = Utils.findRequiredViewAsType(source, R.id.ll_Option, "field 'mLLOptionLayout'", LinearLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.etCourseName = Utils.findRequiredViewAsType(source, R.id.et_course_name, "field 'etCourseName'", EditText.class);
    // Arrow items are ArrowItemView instances, and castView throws after the untyped lookup if the
    // layout declares another class for the id.
    view = Utils.findRequiredView(source, R.id.arrow_course_subject, "field 'arrowCourseSubject' and method 'onClick'");
    target.arrowCourseSubject = Utils.castView(view, R.id.arrow_course_subject, "field 'arrowCourseSubject'", ArrowItemView.class);
    arrowCourseSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_course_description, "field 'arrowCourseDescription' and method 'onClick'");
    target.arrowCourseDescription = Utils.castView(view, R.id.arrow_course_description, "field 'arrowCourseDescription'", ArrowItemView.class);
    arrowCourseDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_course_set_price, "field 'arrowSetPrice' and method 'onClick'");
    target.arrowSetPrice = Utils.castView(view, R.id.arrow_course_set_price, "field 'arrowSetPrice'", ArrowItemView.class);
    arrowSetPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // arrowCourseRecord is bound without a listener, unlike the arrow items around it, so clicks
    // on it are not forwarded to onClick.
    target.arrowCourseRecord = Utils.findRequiredViewAsType(source, R.id.arrow_course_record, "field 'arrowCourseRecord'", ArrowItemView.class);
    // The start time and course time arrows have no record_ counterpart in these bindings; the
    // record group binds only the subject, description, price, encypt and courseware arrows.
    view = Utils.findRequiredView(source, R.id.arrow_course_start_time, "field 'arrowCourseStartTime' and method 'onClick'");
    target.arrowCourseStartTime = Utils.castView(view, R.id.arrow_course_start_time, "field 'arrowCourseStartTime'", ArrowItemView.class);
    arrowCourseStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_course_time, "field 'arrowCourseTime' and method 'onClick'");
    target.arrowCourseTime = Utils.castView(view, R.id.arrow_course_time, "field 'arrowCourseTime'", ArrowItemView.class);
    arrowCourseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // AddCustomLabelView for course labels, bound without a click listener.
    target.mLlCourseLabel = Utils.findRequiredViewAsType(source, R.id.ll_course_label, "field 'mLlCourseLabel'", AddCustomLabelView.class);
    view = Utils.findRequiredView(source, R.id.arrow_group, "field 'arrowGroup' and method 'onClick'");
    target.arrowGroup = Utils.castView(view, R.id.arrow_group, "field 'arrowGroup'", ArrowItemView.class);
    arrowGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name arrowEncypted differs from the id arrow_encypt; the id is what the layout
    // must contain.
    view = Utils.findRequiredView(source, R.id.arrow_encypt, "field 'arrowEncypted' and method 'onClick'");
    target.arrowEncypted = Utils.castView(view, R.id.arrow_encypt, "field 'arrowEncypted'", ArrowItemView.class);
    arrowEncyptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_courseware, "field 'arrowCourseWare' and method 'onClick'");
    target.arrowCourseWare = Utils.castView(view, R.id.arrow_courseware, "field 'arrowCourseWare'", ArrowItemView.class);
    arrowCoursewareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // record_more_tv starts the record group's clickable views; its listener is separate from
    // moreTv's, though both call the same onClick.
    view = Utils.findRequiredView(source, R.id.record_more_tv, "field 'mRecordMoreTv' and method 'onClick'");
    target.mRecordMoreTv = Utils.castView(view, R.id.record_more_tv, "field 'mRecordMoreTv'", TextView.class);
    recordMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Start of the record group: the same kinds of views as the plain group, looked up under
    // record_-prefixed ids.
    target.mRecordLLOption = Utils.findRequiredViewAsType(source, R.id.record_ll_Option, "field 'mRecordLLOption'", LinearLayout.class);
    target.mRecordIvCover = Utils.findRequiredViewAsType(source, R.id.record_iv_cover, "field 'mRecordIvCover'", ImageView.class);
    target.mRecordEtCourseName = Utils.findRequiredViewAsType(source, R.id.record_et_course_name, "field 'mRecordEtCourseName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.record_arrow_course_subject, "field 'mRecordArrowCourseSubject' and method 'onClick'");
    target.mRecordArrowCourseSubject = Utils.castView(view, R.id.record_arrow_course_subject, "field 'mRecordArrowCourseSubject'", ArrowItemView.class);
    recordArrowCourseSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_arrow_course_description, "field 'mRecordArrowCourseDescription' and method 'onClick'");
    target.mRecordArrowCourseDescription = Utils.castView(view, R.id.record_arrow_course_description, "field 'mRecordArrowCourseDescription'", ArrowItemView.class);
    recordArrowCourseDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_arrow_course_set_price, "field 'mRecordArrowCourseSetPrice' and method 'onClick'");
    target.mRecordArrowCourseSetPrice = Utils.castView(view, R.id.record_arrow_course_set_price, "field 'mRecordArrowCourseSetPrice'", ArrowItemView.class);
    recordArrowCourseSetPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, like its plain counterpart mLlCourseLabel.
    target.mRecordLlCourseLabel = Utils.findRequiredViewAsType(source, R.id.record_ll_course_label, "field 'mRecordLlCourseLabel'", AddCustomLabelView.class);
    view = Utils.findRequiredView(source, R.id.record_arrow_encypt, "field 'mRecordArrowEncypted' and method 'onClick'");
    target.mRecordArrowEncypted = Utils.castView(view, R.id.record_arrow_encypt, "field 'mRecordArrowEncypted'", ArrowItemView.class);
    recordArrowEncyptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last arrow of the record group; after it only the two card views remain, and those are bound
    // for clicks alone.
    view = Utils.findRequiredView(source, R.id.record_arrow_courseware, "field 'mRecordArrowCourseWare' and method 'onClick'");
    target.mRecordArrowCourseWare = Utils.castView(view, R.id.record_arrow_courseware, "field 'mRecordArrowCourseWare'", ArrowItemView.class);
    recordArrowCoursewareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the method is bound for card_view and record_card_view, so the activity has no field
    // for them and the lookup message names just onClick.
    view = Utils.findRequiredView(source, R.id.card_view, "method 'onClick'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_card_view, "method 'onClick'");
    recordCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second call sees null and
    // throws instead of touching the activity again.
    OpenClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 36 view fields on the activity, including those that also have listeners, so
    // reading any of them after unbind yields null.
    target.mLiveTabList = null;
    target.mRecordTabList = null;
    target.mOrgNameTv = null;
    target.mClassTypeView = null;
    target.mLiveClassBtn = null;
    target.mRecordClassBtn = null;
    target.mBigClassLL = null;
    target.mSmallClassLL = null;
    target.mMicroDrawing = null;
    target.mTuwen = null;
    target.mTabLive = null;
    target.mTabDrawing = null;
    target.moreTv = null;
    target.mLLOptionLayout = null;
    target.mIvCover = null;
    target.etCourseName = null;
    target.arrowCourseSubject = null;
    target.arrowCourseDescription = null;
    target.arrowSetPrice = null;
    target.arrowCourseRecord = null;
    target.arrowCourseStartTime = null;
    target.arrowCourseTime = null;
    target.mLlCourseLabel = null;
    target.arrowGroup = null;
    target.arrowEncypted = null;
    target.arrowCourseWare = null;
    target.mRecordMoreTv = null;
    target.mRecordLLOption = null;
    target.mRecordIvCover = null;
    target.mRecordEtCourseName = null;
    target.mRecordArrowCourseSubject = null;
    target.mRecordArrowCourseDescription = null;
    target.mRecordArrowCourseSetPrice = null;
    target.mRecordLlCourseLabel = null;
    target.mRecordArrowEncypted = null;
    target.mRecordArrowCourseWare = null;

    // Each clickable view drops its listener before its reference is cleared, because the listener
    // holds the activity through the final target parameter; removing it breaks that link from the
    // view back to the activity.
    liveClassView.setOnClickListener(null);
    liveClassView = null;
    recordClassView.setOnClickListener(null);
    recordClassView = null;
    liveBigClassView.setOnClickListener(null);
    liveBigClassView = null;
    liveSmallClassView.setOnClickListener(null);
    liveSmallClassView = null;
    microDrawingView.setOnClickListener(null);
    microDrawingView = null;
    microTuwenView.setOnClickListener(null);
    microTuwenView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    arrowCourseSubjectView.setOnClickListener(null);
    arrowCourseSubjectView = null;
    arrowCourseDescriptionView.setOnClickListener(null);
    arrowCourseDescriptionView = null;
    arrowSetPriceView.setOnClickListener(null);
    arrowSetPriceView = null;
    arrowCourseStartTimeView.setOnClickListener(null);
    arrowCourseStartTimeView = null;
    arrowCourseTimeView.setOnClickListener(null);
    arrowCourseTimeView = null;
    arrowGroupView.setOnClickListener(null);
    arrowGroupView = null;
    arrowEncyptView.setOnClickListener(null);
    arrowEncyptView = null;
    arrowCoursewareView.setOnClickListener(null);
    arrowCoursewareView = null;
    recordMoreTvView.setOnClickListener(null);
    recordMoreTvView = null;
    recordArrowCourseSubjectView.setOnClickListener(null);
    recordArrowCourseSubjectView = null;
    recordArrowCourseDescriptionView.setOnClickListener(null);
    recordArrowCourseDescriptionView = null;
    recordArrowCourseSetPriceView.setOnClickListener(null);
    recordArrowCourseSetPriceView = null;
    recordArrowEncyptView.setOnClickListener(null);
    recordArrowEncyptView = null;
    recordArrowCoursewareView.setOnClickListener(null);
    recordArrowCoursewareView = null;
    // The two card views have no activity field, so removing their listeners is the only cleanup
    // they get.
    cardView.setOnClickListener(null);
    cardView = null;
    recordCardView.setOnClickListener(null);
    recordCardView = null;
  }
}
