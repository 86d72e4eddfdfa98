// Stand-in for shizhefei GuideHelper (not served): an overlay over the activity that shows each
// page's tip image beside the views it points at; a tap goes to the next page, then closes.
package com.shizhefei.guide;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class GuideHelper {
    private final Activity activity;
    private final List<TipData> pages = new ArrayList<>();
    private FrameLayout overlay;
    private int page;

    public GuideHelper(Activity activity) {
        this.activity = activity;
    }

    public void addPage(TipData tipData) {
        pages.add(tipData);
    }

    /** Callers pass false (no auto-play): the pages move on tap only. */
    public void show(boolean autoPlay) {
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x99000000);
        overlay.setOnClickListener(v -> showPage(page + 1));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        overlay.post(() -> showPage(0));
    }

    private void showPage(int index) {
        overlay.removeAllViews();
        page = index;
        if (index >= pages.size()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            return;
        }
        TipData tip = pages.get(index);
        int[] origin = new int[2];
        overlay.getLocationInWindow(origin);
        for (View view : tip.views) {
            if (view == null) {
                continue;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            ImageView image = new ImageView(activity);
            image.setImageResource(tip.imageRes);
            image.measure(0, 0);
            int x = at[0] - origin[0] + tip.offsetX;
            int y = at[1] - origin[1] + tip.offsetY;
            int horizontal = tip.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                x += (view.getWidth() - image.getMeasuredWidth()) / 2;
            } else if (horizontal == Gravity.RIGHT) {
                x += view.getWidth();
            }
            int vertical = tip.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            y += vertical == Gravity.BOTTOM ? view.getHeight() : vertical == Gravity.TOP ? -image.getMeasuredHeight() : 0;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Math.max(0, x);
            lp.topMargin = Math.max(0, y);
            overlay.addView(image, lp);
        }
    }

    public static class TipData {
        final int imageRes;
        final int gravity;
        final View[] views;
        int offsetX;
        int offsetY;

        /** gravity places the image against the views: e.g. BOTTOM | CENTER_HORIZONTAL = below, centred. */
        public TipData(int imageRes, int gravity, View... views) {
            this.imageRes = imageRes;
            this.gravity = gravity;
            this.views = views;
        }

        public void setLocation(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
