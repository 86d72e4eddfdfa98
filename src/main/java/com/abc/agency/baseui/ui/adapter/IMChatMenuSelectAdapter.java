/*
 * Shows a selectable list of one of four item kinds, fixed at construction: course-ware files,
 * micro lessons or talks, lesson sections, or notes. The type passed to the constructor picks the
 * layout and holder in createCustomViewHolder. getItemViewType also returns that type unless the
 * base adapter reports a nonzero one, and bindCustomViewHolder dispatches on it to a matching bind
 * method. Every bind method marks a row as selected when the item's id is a key in mCheckList,
 * which the caller replaces through setCheckData. Row or select-icon clicks report the item and
 * its position to the listener, except that a type-2 micro row opens the section selector when
 * tapped.
 */
package com.abc.agency.baseui.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.LabelMo;
import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseapi.mo.NotesMo;
import com.abc.agency.baseapi.mo.SectionMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.im.IMWeiKeSectionSelectActivity;
import com.abc.agency.baseui.ui.widget.ShowLabelsView;
import com.norletia.open.api.model.YunPanFileMo;
import com.blankj.utilcode.util.SizeUtils;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IMChatMenuSelectAdapter extends BaseAdapter {

    /**
     * The four list kinds. getItemViewType returns them as view types, so each must be nonzero to
     * stay distinct from the base adapter's fallback value of 0.
     */
    public static final int CHAT_COURSE_WARE = 2001;
    public static final int CHAT_WEI_TALK = 2002;
    public static final int CHAT_WEI_KE_SECTION = 2004;
    public static final int CHAT_NOTE_SECTION = 2005;
    private Context mContext;
    /**
     * The list kind chosen at construction. createCustomViewHolder reads this field and ignores
     * its own viewType parameter.
     */
    private int viewType = CHAT_COURSE_WARE;
    /**
     * Keys are item ids, and only whether a key is present matters; values are never read here. It
     * starts empty, so nothing is selected until setCheckData supplies a map.
     */
    private HashMap<Object, Object> mCheckList = new HashMap<>();
    /**
     * May be null; every click handler checks before calling it.
     */
    private OnItemClickListener listener;

    public IMChatMenuSelectAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.viewType = type;
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // CHAT_WEI_TALK and CHAT_NOTE_SECTION share one layout and CommonViewHolder; they differ
        // only in which bind method fills it.
        if (this.viewType == CHAT_COURSE_WARE) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_course_ware_seclect, parent, false);

            return new CourseWareViewHolder(view);
        } else if (this.viewType == CHAT_WEI_TALK){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_mini_wei_ke_seclect, parent, false);
            return new CommonViewHolder(view);
        } else if (this.viewType == CHAT_WEI_KE_SECTION) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_wei_ke_section_seclect, parent, false);
            return new WeiKeSectionViewHolder(view);
        } else if (this.viewType == CHAT_NOTE_SECTION) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_mini_wei_ke_seclect, parent, false);
            return new CommonViewHolder(view);
        }

        // A type other than the four constants yields no holder.
        return null;
    }

    @Override
    public void bindCustomViewHolder(BaseViewHolder holder, Object data, int position) {
        // The casts of holder and data must match the kind this adapter was built with, since the
        // dispatch value and the created holder both come from viewType when the base adapter
        // reports 0.
        if (getItemViewType(position) == CHAT_COURSE_WARE) {
            YunPanFileMo mo = (YunPanFileMo) data;
            bindChatCourse((CourseWareViewHolder) holder, mo);
        } else if (getItemViewType(position) == CHAT_WEI_TALK) {
            // Micro rows take their item from getItem(position) instead of the data argument.
            bindWeTalk((CommonViewHolder) holder, position);
        } else if (getItemViewType(position) == CHAT_WEI_KE_SECTION) {
            bindWekeSection((WeiKeSectionViewHolder) holder, (SectionMo) data, position);
        } else if (getItemViewType(position) == CHAT_NOTE_SECTION) {
            bindNoteSection((CommonViewHolder) holder, (NotesMo) data, position);
        }

    }

    private void bindWeTalk(CommonViewHolder holder, int position) {
        MicroMo mo = (MicroMo) getItem(position);

        // Type 1 binds a large lesson, 2 a small one and 3 a talk; any other value leaves the
        // row's views unchanged.
        switch (mo.microType) {
            case 1:
                //大微课
                holder.bindBigWeike(mo);
                break;
            case 2:
                //小微课
                holder.bindMiniWeike(mo);
                break;
            case 3:
                holder.bindWeiTalk(mo);
                break;
        }
    }

    //绑定笔记
    private void bindNoteSection(CommonViewHolder holder, NotesMo mo, int position) {

        holder.mTvTitle.setText(mo.title);
        List<String> labels = mo.labelList;

        // A null or empty label list hides the label view rather than showing an empty one.
        if (labels != null && labels.size() > 0) {
            holder.mShowLabelView.addLabel(mo.labelList, SizeUtils.dp2px(15), 10, SizeUtils.dp2px(4));
            holder.mShowLabelView.setVisibility(View.VISIBLE);

        } else {
            holder.mShowLabelView.setVisibility(View.GONE);
        }
        // Note rows always use the note icon, whatever the note contains.
        holder.mIvIcon.setImageResource(R.drawable.ic_select_note);
        holder.mTvDate.setText(mo.createTime);
        // The same check appears in every bind method: an id found in mCheckList shows
        // select_true, otherwise select_dafult.
        if (mCheckList.containsKey(mo.id)) {
            holder.mIvSelect.setImageResource(R.drawable.select_true);
        } else {
            holder.mIvSelect.setImageResource(R.drawable.select_dafult);
        }
    }


    //绑定微课

    private void bindWekeSection(WeiKeSectionViewHolder holder, SectionMo mo, int position) {

        // Rows are numbered from 1: position 0 is formatted into title_sort as 1 together with the
        // section title.
        holder.mTvTitle.setText(mContext.getString(R.string.title_sort, position + 1, mo.title));

        if (mCheckList.containsKey(mo.id)) {
            holder.mIvSelect.setImageResource(R.drawable.select_true);
        } else {
            holder.mIvSelect.setImageResource(R.drawable.select_dafult);
        }
    }

    //绑定课件
    private void bindChatCourse(CourseWareViewHolder holder, YunPanFileMo item) {
        holder.mTvTitle.setText(item.fileName);
        if (mCheckList.containsKey(item.id)) {
            holder.mIvSelect.setImageResource(R.drawable.select_true);
        } else {
            holder.mIvSelect.setImageResource(R.drawable.select_dafult);
        }

        // A null or empty size shows as an empty string.
        holder.mTvSize.setText(TextUtils.isEmpty(item.size) ? "" : item.size);
        holder.mTvDate.setText(item.lastModifyTime);

        // Suffix checks are case-sensitive, so "a.PDF" does not match here. The first match wins,
        // in the order pdf, word, excel, ppt. A missing name or one matching none shows no icon.
        holder.mIvIcon.setImageDrawable(null);
        if (item.fileName == null) {
            return;
        }
        if (item.fileName.endsWith(".pdf")) {
            holder.mIvIcon.setImageResource(R.drawable.ic_ls_pdf_default);
            return;
        }
        // The suffix arrays are read from resources again on every bind that gets past the pdf
        // check.
        String[] wordSuffixs = mContext.getResources().getStringArray(R.array.rc_word_file_suffix);
        String[] excelSuffix = mContext.getResources().getStringArray(R.array.rc_excel_file_suffix);
        String[] pptSuffix = mContext.getResources().getStringArray(R.array.rc_ppt_file_suffix);

        for (String suffix : wordSuffixs) {
            if (item.fileName.endsWith(suffix)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_ls_word_default);
                return;
            }
        }
        for (String suffix : excelSuffix) {
            if (item.fileName.endsWith(suffix)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_ls_excel_default);
                return;
            }
        }
        for (String suffix : pptSuffix) {
            if (item.fileName.endsWith(suffix)) {
                holder.mIvIcon.setImageResource(R.drawable.ic_ls_ppt_default);
                return;
            }
        }
    }

    /**
     * Stores the caller's map itself, so later changes to it affect selection marks. Rows already
     * on screen keep their old marks until they are bound again.
     */
    public void setCheckData(HashMap check) {
        mCheckList = check;
    }

    @Override
    public int getItemViewType(int position) {
        // A nonzero type from the base adapter takes precedence; only 0 falls back to the kind
        // given at construction.
        if (super.getItemViewType(position) != 0) {
            return super.getItemViewType(position);
        }
        return viewType;
    }

    /**
     * 定义内容点击监听器
     */
    public interface OnItemClickListener {

        /**
         * Callers in this adapter pass the clicked item first and its layout position second.
         */
        void onItemClick(Object... objects);
    }

    /**
     * 设置内容点击监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Course-ware row. The whole row reports clicks, and its icon id is looked up through
     * com.norletia.famous.room.R while the other ids use this module's R.
     */
    class CourseWareViewHolder extends BaseViewHolder {
        private final RelativeLayout mRootView;
        private final ImageView mIvIcon;
        private final TextView mTvDate;
        private final TextView mTvTitle;
        private final ImageView mIvSelect;
        private final TextView mTvSize;

        public CourseWareViewHolder(View view) {
            super(view);
            mRootView = (RelativeLayout) view.findViewById(R.id.rl_root_view);
            mIvIcon = (ImageView) view.findViewById(com.norletia.famous.room.R.id.iv_icon);
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mIvSelect = (ImageView) view.findViewById(R.id.iv_select);
            mTvSize = (TextView) view.findViewById(R.id.tv_size);
            // The item comes from getData() at getLayoutPosition() at click time, so the report
            // matches what the row shows now.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getData().get(getLayoutPosition()), getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Lesson-section row. Like the course-ware row, a tap anywhere on it is reported to the
     * listener.
     */
    class WeiKeSectionViewHolder extends BaseViewHolder {
        private final RelativeLayout mRootView;
        private final ImageView mIvIcon;
        private final TextView mTvTitle;
        private final ImageView mIvSelect;

        public WeiKeSectionViewHolder(View view) {
            super(view);
            mRootView = (RelativeLayout) view.findViewById(R.id.rl_root_view);
            mIvIcon = (ImageView) view.findViewById(com.norletia.famous.room.R.id.iv_icon);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mIvSelect = (ImageView) view.findViewById(R.id.iv_select);
            mRootView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(getData().get(getLayoutPosition()), getLayoutPosition());
                }
            });
        }
    }

    /**
     * Row shared by micro items and notes. A tap on the row and a tap on the select icon behave
     * differently.
     */
    class CommonViewHolder extends BaseViewHolder {
        private final RelativeLayout mRootView;
        private final ImageView mIvIcon;
        private final TextView mTvTitle;
        private final ImageView mIvSelect;
        private final ShowLabelsView mShowLabelView;
        private final TextView mTvDate;

        public CommonViewHolder(View view) {
            super(view);
            mRootView = (RelativeLayout) view.findViewById(R.id.rl_root_view);
            mIvIcon = (ImageView) view.findViewById(com.norletia.famous.room.R.id.iv_icon);
            mIvSelect = (ImageView) view.findViewById(R.id.iv_select);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mShowLabelView = (ShowLabelsView) view.findViewById(R.id.showLabelView);
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
            // Tapping the row does something only for CHAT_WEI_TALK items whose microType is 2: it
            // opens the section selector with the item's id and 1. The cast requires mContext to
            // be an Activity.
            mRootView.setOnClickListener(v -> {
                if (getItemViewType() == CHAT_WEI_TALK) {
                    MicroMo mo = (MicroMo) getItem(getLayoutPosition());
                    if (mo.microType == 2) {
                        IMWeiKeSectionSelectActivity.startIMWeiKeSectionSelectActivity((Activity) mContext, mo.id, 1);
                    }
                }
            });
            // Selection for these rows goes only through the select icon, which reports the item
            // from getItem at the current layout position.
            mIvSelect.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(getItem(getLayoutPosition()), getLayoutPosition());
                }
            });

        }

        public void bindBigWeike(MicroMo mo) {
            mIvIcon.setImageResource(R.drawable.daweike_icon);
            // has_kuo_hao_title is formatted with the title and the duration turned into a string.
            mTvTitle.setText(mContext.getResources().getString(R.string.has_kuo_hao_title, mo.title, String.valueOf(mo.duration)));
            ArrayList<LabelMo> labels = mo.labelBOList;

            if (labels != null && labels.size() > 0) {
                mShowLabelView.addLabel(mo.labelBOList, SizeUtils.dp2px(15), 10, SizeUtils.dp2px(4));
                mShowLabelView.setVisibility(View.VISIBLE);

            } else {
                mShowLabelView.setVisibility(View.GONE);
            }
            mTvDate.setText(mo.createTime);

            // Selection is shown by id presence in mCheckList, as in the other bind methods.
            if (mCheckList.containsKey(mo.id)) {
                mIvSelect.setImageResource(R.drawable.select_true);
            } else {
                mIvSelect.setImageResource(R.drawable.select_dafult);
            }

        }

        public void bindMiniWeike(MicroMo mo) {
            mIvIcon.setImageResource(R.drawable.xiao_wei_ke);

            // total_count_about_wei_ke is formatted with the title and the section count turned
            // into a string.
            mTvTitle.setText(mContext.getResources().getString(R.string.total_count_about_wei_ke, mo.title, String.valueOf(mo.sectionNum)));
            ArrayList<LabelMo> labels = mo.labelBOList;

            if (labels != null && labels.size() > 0) {
                // Label views already in the container are removed before the new ones are added.
                mShowLabelView.removeAllViews();
                mShowLabelView.addLabel(mo.labelBOList, SizeUtils.dp2px(15), 10, SizeUtils.dp2px(4));
                mShowLabelView.setVisibility(View.VISIBLE);

            } else {
                mShowLabelView.setVisibility(View.GONE);
            }
            mTvDate.setText(mo.createTime);

            if (mCheckList.containsKey(mo.id)) {
                mIvSelect.setImageResource(R.drawable.select_true);
            } else {
                mIvSelect.setImageResource(R.drawable.select_dafult);
            }
        }

        public void bindWeiTalk(MicroMo mo) {
            mIvIcon.setImageResource(R.drawable.ic_wei_talk_list);
            // A talk row has no labels; the view may still hold those of the row bound before.
            mShowLabelView.setVisibility(View.GONE);
            mTvTitle.setText(mContext.getResources().getString(R.string.has_kuo_hao_title, mo.title, String.valueOf(mo.duration)));
            mTvDate.setText(mo.createTime);

            // Talk rows are marked selected by id presence in mCheckList, the same way as the
            // other micro kinds.
            if (mCheckList.containsKey(mo.id)) {
                mIvSelect.setImageResource(R.drawable.select_true);
            } else {
                mIvSelect.setImageResource(R.drawable.select_dafult);
            }
        }
    }
}
