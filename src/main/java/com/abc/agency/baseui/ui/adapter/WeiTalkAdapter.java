/*
 * Shows a mixed list of micro-lessons and rows supplied by a host. getItemViewType asks the
 * ICustomViewHolder about each position, and the create and bind paths either delegate to the host
 * or inflate and fill a MicroHolder. Three list-wide flags hide the teacher name, the top tag and
 * the free tag. The update methods find a lesson by id and type, change one status field and
 * redraw only its row; delMicroSuccess removes the row instead. Clicks, long presses, thumb-up
 * taps and more taps go to the OnItemListener by position.
 */
package com.abc.agency.baseui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.agency.baseapi.mo.MicroMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.utils.ImageLoaderUtil;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

/**
 * Micro-lesson rows; a host may put its own row (a header) at the positions it claims through
 * ICustomViewHolder.
 */
public class WeiTalkAdapter extends CommonAdapter<Object, BaseViewHolder> {
    /**
     * View types: any position the host claims is TYPE_CUSTOM, and every other position is bound
     * as a MicroMo.
     */
    private static final int TYPE_CUSTOM = 1;
    private static final int TYPE_MICRO = 2;

    private final Context mContext;
    private OnItemListener onItemListener;
    private ICustomViewHolder customViewHolder;
    /**
     * All three flags default to showing. They are read at bind time, so a change affects rows
     * bound after it.
     */
    private boolean showTeacherName = true;
    private boolean isShowFree = true;
    private boolean isShowTop = true;

    public interface OnItemListener {
        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);

        void onThumbUpClick(int position);

        void onItemMoreClick(int position);
    }

    /**
     * The host picks its positions through canShowCustomViewHolder. For those positions it must
     * create the holder and bind its own data object.
     */
    public interface ICustomViewHolder {
        BaseViewHolder getViewHolder(ViewGroup container);

        void bindData(BaseViewHolder holder, Object data);

        boolean canShowCustomViewHolder(int position);
    }

    public WeiTalkAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setCustomViewHolder(ICustomViewHolder customViewHolder) {
        this.customViewHolder = customViewHolder;
    }

    public void setShowTeacherName(boolean showTeacherName) {
        this.showTeacherName = showTeacherName;
    }

    public void setIsShowFree(boolean isShowFree) {
        this.isShowFree = isShowFree;
    }

    public void setIsShowTop(boolean isShowTop) {
        this.isShowTop = isShowTop;
    }

    /**
     * Casts without checking, so it suits only positions that hold a MicroMo, not custom rows.
     */
    public MicroMo getMicroData(int position) {
        return (MicroMo) getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With no host set, every row is a lesson row.
        return customViewHolder != null && customViewHolder.canShowCustomViewHolder(position) ? TYPE_CUSTOM : TYPE_MICRO;
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CUSTOM) {
            return customViewHolder.getViewHolder(parent);
        }
        return new MicroHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wei_talk, parent, false));
    }

    @Override
    public void bindCustomViewHolder(BaseViewHolder holder, Object data, int position) {
        // This asks the host again instead of inspecting the holder. canShowCustomViewHolder must
        // answer as it did at create time, or the MicroHolder cast below fails.
        if (getItemViewType(position) == TYPE_CUSTOM) {
            customViewHolder.bindData(holder, data);
            return;
        }
        MicroMo mo = (MicroMo) data;
        MicroHolder h = (MicroHolder) holder;
        ImageLoaderUtil.loadImage(h.ivCover, mo.coverUrl);
        h.tvTitle.setText(mo.title);
        h.tvTeacher.setText(mo.teacherName);
        h.tvTeacher.setVisibility(showTeacherName ? View.VISIBLE : View.GONE);
        // The top tag needs both the list flag and isTop == 1. For example, isShowTop true with
        // isTop 0 hides it.
        h.tvTop.setVisibility(isShowTop && mo.isTop == 1 ? View.VISIBLE : View.GONE);
        h.tvFree.setVisibility(isShowFree && mo.isFree == 1 ? View.VISIBLE : View.GONE);
        // Thumb-up state is shown as the view's selected state, where 1 means selected.
        h.tvThumbUp.setSelected(mo.thumbUpStatus == 1);
    }

    /**
     * A linear search that matches both id and micro type, so lessons of different types that
     * share an id stay apart. It returns the first match, or null.
     */
    private MicroMo find(long id, int microType) {
        for (Object o : getData()) {
            if (o instanceof MicroMo && ((MicroMo) o).id == id && ((MicroMo) o).microType == microType) {
                return (MicroMo) o;
            }
        }
        return null;
    }

    /**
     * Redraws only the row whose position indexOf finds for this object.
     */
    private void changed(MicroMo mo) {
        notifyItemChanged(getData().indexOf(mo));
    }

    /**
     * Takes microType before id, unlike the other update methods. An id and type pair with no
     * match is ignored.
     */
    public void updateMicroIsThumbUp(int microType, long id, boolean isThumbUp) {
        MicroMo mo = find(id, microType);
        if (mo != null) {
            mo.thumbUpStatus = isThumbUp ? 1 : 0;
            changed(mo);
        }
    }

    public void updateMicroIsCollect(long id, int microType, boolean isCollect) {
        MicroMo mo = find(id, microType);
        if (mo != null) {
            mo.collectStatus = isCollect ? 1 : 0;
            changed(mo);
        }
    }

    public void updateMicroIsTop(long id, int microType, boolean isTop) {
        MicroMo mo = find(id, microType);
        if (mo != null) {
            mo.isTop = isTop ? 1 : 0;
            changed(mo);
        }
    }

    public void updateMicroIsFree(long id, int microType, boolean isFree) {
        MicroMo mo = find(id, microType);
        if (mo != null) {
            mo.isFree = isFree ? 1 : 0;
            changed(mo);
        }
    }

    /**
     * Removes the lesson through the library's remove at its index. Nothing happens when no lesson
     * matches.
     */
    public void delMicroSuccess(long id, int microType) {
        MicroMo mo = find(id, microType);
        if (mo != null) {
            remove(getData().indexOf(mo));
        }
    }

    /**
     * Looks up the row's views and sets its click handlers once per holder. Each handler reads
     * getLayoutPosition at tap time, and the OnItemListener must be set before the first tap.
     */
    class MicroHolder extends BaseViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvTeacher;
        TextView tvTop;
        TextView tvFree;
        TextView tvThumbUp;

        MicroHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTeacher = itemView.findViewById(R.id.tv_teacher);
            tvTop = itemView.findViewById(R.id.tv_top);
            tvFree = itemView.findViewById(R.id.tv_free);
            tvThumbUp = itemView.findViewById(R.id.tv_thumb_up);
            itemView.setOnClickListener(v -> onItemListener.onItemClickListener(v, getLayoutPosition()));
            itemView.setOnLongClickListener(v -> {
                onItemListener.onItemLongClickListener(v, getLayoutPosition());
                // Returning true consumes the long press, so the ordinary click does not also
                // fire.
                return true;
            });
            tvThumbUp.setOnClickListener(v -> onItemListener.onThumbUpClick(getLayoutPosition()));
            itemView.findViewById(R.id.iv_more).setOnClickListener(v -> onItemListener.onItemMoreClick(getLayoutPosition()));
        }
    }
}
