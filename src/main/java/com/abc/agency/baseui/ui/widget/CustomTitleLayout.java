/*
 * Renders one title line made of a title followed by a room id, each with its own size and color,
 * inside an inflated layout. Setters store the parts or colors and call invalidateData, which
 * rebuilds a spanned string. While the view is selected, both parts switch to the selection color.
 * Size changes are only stored and take effect at the next rebuild.
 */
package com.abc.agency.baseui.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.abc.agency.baseui.R;

public class CustomTitleLayout extends FrameLayout {
    private TextView mTvTitle;
    private String roomId;
    private String title;
    /**
     * The color fields hold resource ids, which are resolved with getColor each time the text is
     * rebuilt.
     */
    private int colorRes = R.color.b1;
    private float titleSize = 0;
    private int roomIdSize = 0;
    private int roomIdcolorRes = R.color.b3;
    private int selectColor = R.color.c1;
    private boolean hasRoomId = false;

    public CustomTitleLayout(Context context) {
        this(context, null);
    }

    public CustomTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleGroupStyle);
        hasRoomId = a.getBoolean(R.styleable.CustomTitleGroupStyle_hasRoomId, false);
        a.recycle();
        roomId = "";
        title = "";
        init();
        // The sizes are read after inflation, and no text is built in the constructor, so they are
        // in place before any setter rebuilds the text.
        titleSize = getResources().getDimensionPixelSize(R.dimen.f3);
        roomIdSize = getResources().getDimensionPixelSize(R.dimen.f6);
    }

    public void init() {
        inflate(getContext(), R.layout.custom_title_layout, this);
        mTvTitle = findViewById(R.id.tv_title);
    }

    public void setTitleText(boolean hasRoomId, String type, String roomId, long timeStart) {
        this.title = type;
        invalidateData();
    }

    public void setTitleText(String title) {
        this.title = title;
        invalidateData();
    }

    public void setTitleText(boolean hasRoomId, String type, String timeStart, String timeEnd, long roomId) {
        this.title = type;
        invalidateData();
    }

    /**
     * Sets plain text without the stored title or spans; the next setter that calls invalidateData
     * overwrites it.
     */
    public void setNormalText(String text) {
        this.mTvTitle.setText(text);
    }

    public void setTitleTextColor(@ColorRes int colorRes) {
        this.colorRes = colorRes;
        invalidateData();
    }

    public void setTitleTextMaxLines(int maxLines) {
        mTvTitle.setMaxLines(maxLines);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTypeTextSize(float size) {

    }

    /**
     * Only stored; it becomes visible after the next call that rebuilds the text.
     */
    public void setTitleTextSize(float size) {
        titleSize = size;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
        invalidateData();
    }

    /**
     * Builds title + roomId and styles each part by index. For title "Math" and room id "101" the
     * text is "Math101", with the title style on 0 to 4 and the room id style on 4 to 7. If the
     * title is empty, nothing is written and the old text stays.
     */
    private void invalidateData() {
        final String content = title + roomId;
        int colorRes = this.colorRes;
        int roomIdcolorRes = this.roomIdcolorRes;
        if (isSelected()) {
            colorRes = selectColor;
            roomIdcolorRes = selectColor;
        }
        Spannable styledText = new SpannableString(content);
        if (!TextUtils.isEmpty(title)) {
            styledText.setSpan(new AbsoluteSizeSpan((int) titleSize), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(colorRes)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(roomId)) {
                styledText.setSpan(new AbsoluteSizeSpan(roomIdSize), title.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(roomIdcolorRes)), title.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvTitle.setText(styledText);
        }
    }

    /**
     * Rebuilding here switches both parts to or from selectColor when the selection changes.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidateData();
    }

    /**
     * Expects a color resource id, because the value is passed to getColor.
     */
    public void setRoomIdColor(int color) {
        this.roomIdcolorRes = color;
        invalidateData();
    }

    public void setTextGravity(int gravity) {
        mTvTitle.setGravity(gravity);
    }
}
