package com.abc.agency.baseui.utils;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.abc.agency.baseui.App;
import com.abc.live.ABCLiveUIHelp;
import com.norletia.open.api.model.RoomMo;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtil {
    private static long lastClickTime;

    /** Gives each tab of the layout the left and right margins (dp) around its indicator. */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int left = dp(tabs, leftDip);
        int right = dp(tabs, rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    private static int dp(View view, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, view.getResources().getDisplayMetrics());
    }

    /** Notes the class being entered in the crash reports, so a crash in the room names it. */
    public static void recordClass(long userId, long courseId, long typeId, long courseStatus) {
        CrashReport.putUserData(App.getInstance(), "class",
                "user=" + userId + " course=" + courseId + " type=" + typeId + " status=" + courseStatus);
    }

    /** Opens the live room of roomMo with the settings of help. */
    public static void startLiveActivity(Activity activity, ABCLiveUIHelp help, RoomMo roomMo, boolean isRecord, boolean isManager) {
        help.startLiveActivity(activity, roomMo, isRecord, isManager);
    }

    /** The text cut to max characters, with "..." when it was longer. */
    public static CharSequence cutMaxString(int max, String text) {
        return text.length() <= max ? text : text.substring(0, max) + "...";
    }

    /** first then second, each in its own text size (dp). */
    public static SpannableString diffSizeString(String first, String second, int size1, int size2) {
        SpannableString s = new SpannableString(first + second);
        s.setSpan(new AbsoluteSizeSpan(size1, true), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(size2, true), first.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** first then second, each in its own text size (dp) and colour. */
    public static SpannableString diffSizeString(String first, String second, int size1, int size2, int color1, int color2) {
        SpannableString s = diffSizeString(first, second, size1, size2);
        s.setSpan(new ForegroundColorSpan(color1), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(color2), first.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** The price without trailing zeros: 12.50 gives "12.5", 12.0 gives "12". */
    public static String getRealPrice(double price) {
        return BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
    }

    /** A time as "yyyy-MM-dd HH:mm". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** A room id in groups of three digits: "123 456 789". */
    public static String formatRoomId(Object roomId) {
        String id = String.valueOf(roomId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < id.length(); i++) {
            if (i > 0 && (id.length() - i) % 3 == 0) {
                sb.append(' ');
            }
            sb.append(id.charAt(i));
        }
        return sb.toString();
    }

    /** True for a second tap within half a second of the last one. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
