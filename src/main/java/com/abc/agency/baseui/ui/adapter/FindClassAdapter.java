/*
 * Fills a list of course rows, each backed by a ClassMo. createCustomViewHolder inflates
 * item_fine_class_new and wraps it in a FineClassHolder, whose constructor binds its view fields
 * through ButterKnife and installs a row click handler. bindCustomViewHolder looks up the item for
 * the position and passes it to bindData, which writes the icon, title, date, price, joined count
 * and labels into those fields. The stored Context is used for inflation and resources, and on
 * click it serves as the activity that starts the detail screen.
 */
package com.abc.agency.baseui.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abc.agency.baseapi.mo.ClassMo;
import com.abc.agency.baseapi.mo.LabelMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.MyClassActivity;
import com.abc.agency.baseui.ui.activity.ClassDetailActivity;
import com.abc.agency.baseui.ui.widget.CustomTitleLayout;
import com.abc.agency.baseui.ui.widget.ShowLabelsView;
import com.abc.agency.baseui.utils.CommonUtil;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * 发现课堂列表 adapter
 */
public class FindClassAdapter extends BaseAdapter {
    private static final String TAG = "FindClassAdapter";

    /**
     * Must be a MyClassActivity for row clicks to work, because the click handler casts it to that
     * type.
     */
    private Context mContext;

    public FindClassAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fine_class_new, parent, false);
        return new FineClassHolder(view);
    }

    @Override
    public void bindCustomViewHolder(BaseViewHolder holder, Object bean, int position) {
        // The item comes from getItem(position); the bean argument is not read.
        ClassMo mo = (ClassMo) getItem(position);
        ((FineClassHolder) holder).bindData(mo);
    }

    public class FineClassHolder extends BaseViewHolder {
        /**
         * The icon id comes from com.norletia.famous.room.R, while the other ids use this module's
         * R. The generated binding looks them up the same way.
         */
        @BindView(com.norletia.famous.room.R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_course_des)
        TextView tvCourseDes;
        @BindView(R.id.fl_course_des)
        FrameLayout flCourseDes;
        @BindView(R.id.card_view_main)
        CardView cardViewMain;
        @BindView(R.id.custom_title)
        CustomTitleLayout customTitle;
        @BindView(R.id.tx_author)
        TextView txAuthor;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.showLabelView)
        ShowLabelsView showLabelView;
        @BindView(R.id.im_status)
        ImageView imStatus;
        @BindView(R.id.rl_parent)
        RelativeLayout rlParent;
        @BindView(R.id.tv_people)
        TextView tvPeople;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public FineClassHolder(View itemView) {
            super(itemView);
            // Binding once per holder fills the view fields that bindData writes to on every bind,
            // so it must run before any bindData call.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // getLayoutPosition is read at click time, so the click opens the item the row
                // shows now, even after the holder has been recycled.
                ClassMo mo = (ClassMo) getItem(getLayoutPosition());
                ClassDetailActivity.startClassDetailActivity((MyClassActivity) mContext, 0, mo.id);
            });
        }


        public void bindData(ClassMo mo) {
            ImageLoaderUtil.loadImage(mIvIcon, mo.classLogoUrl, R.drawable.class_default);

            customTitle.setTitleText(mo.classTitle);
            tvDate.setText(mo.classTimeStr);

            // Colour and text are set on every bind, so a recycled row never keeps another item's
            // price.
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.c5));
            // Joins the rmb2 string with CommonUtil.getRealPrice(mo.price), passing 10 and 21 on
            // to diffSizeString.
            tvPrice.setText(CommonUtil.diffSizeString(mContext.getString(R.string.rmb2), CommonUtil.getRealPrice(mo.price), 10, 21));
            tvPeople.setText(mContext.getResources().getString(R.string.join_num, mo.studentCount));
            ArrayList<LabelMo> labels = mo.labelBOList;


            // A null or empty label list hides the label view, so a recycled row does not show the
            // previous item's labels.
            if (labels != null && labels.size() > 0) {
                showLabelView.addLabel(mo.labelBOList, SizeUtils.dp2px(15), 10, SizeUtils.dp2px(4));
                showLabelView.setVisibility(View.VISIBLE);

            } else {
                showLabelView.setVisibility(View.GONE);
            }
            // The status icon is hidden for every row of this list.
            imStatus.setVisibility(View.GONE);
        }
    }


}
