/*
 * Covers the course calendar's filter window, the date/time picker dialog and the money input of
 * the price dialog. The first test moves two seeded courses onto today and then checks, one filter
 * round at a time, which of them the calendar lists. Subject, live-only and end-time picks are
 * made in one popup whose content view is kept. The same test checks that the picker refuses a
 * past date and accepts a future one, and that the price field stops at two decimals. The second
 * test checks that the price field accepts replaced digits and refuses a second point.
 */
package com.abc.agency.baseui.ui.activity;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.MainActivity;
import com.abc.agency.baseui.ui.activity.calendar.CalendarCourseActivity;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.agency.baseui.ui.widget.DateTimePickerDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course calendar with its filter window (subjects, type, times), the date/time picker and the money input of the price dialog. */
@RunWith(RobolectricTestRunner.class)
public class CalendarAndDialogsTest extends AppTestBase {

    @Test
    public void calendarFilterPickerAndPrice() throws Exception {
        start("courses/seed.json");
        MainActivity main = main();
        // the calendar opens on today: the two lessons to come move to it, the past one stays off it
        for (int i = 0; i < 2; i++) item("courses", i).addProperty("startTime", System.currentTimeMillis());
        // Course 1 now starts and ends at the same instant, and its liveTypeId of 2 keeps it out
        // of a live-only pick. Course 2 keeps its seeded time, so it stays off today.
        item("courses", 1).addProperty("endTime", System.currentTimeMillis()); // Grammar: interactive, over by now
        item("courses", 1).addProperty("liveTypeId", 2);
        click(main.findViewById(R.id.fl_calendar));
        // The calendar is built from the very intent that the main screen started.
        CalendarCourseActivity calendar = show(CalendarCourseActivity.class, next(CalendarCourseActivity.class));
        View root = calendar.getWindow().getDecorView();
        waitFor(() -> text(root, "Algebra 1") != null && text(root, "Grammar 1") != null);
        assertTrue(text(root, "Geometry 0") == null);
        click(text(root, calendar.getString(R.string.filter)));
        // Later rounds click inside this same content view after reopening the filter, which only
        // works while the popup keeps the same view.
        View filter = shadowOf(app).getLatestPopupWindow().getContentView();
        waitFor(() -> text(filter, "English") != null);
        // With English picked, Algebra drops out and Grammar stays.
        click(text(filter, "English"));
        click(filter.findViewById(R.id.tv_confirm));
        waitFor(() -> text(root, "Algebra 1") == null && text(root, "Grammar 1") != null);
        // English and Math, live courses only; then any type, ending by the end time picked (now)
        click(text(root, calendar.getString(R.string.filter)));
        // Math is added to the English pick from the round before. The live-only pick then drops
        // Grammar, whose liveTypeId is 2, and keeps Algebra.
        click(text(filter, "Math"));
        click(filter.findViewById(R.id.tv_live_course));
        click(filter.findViewById(R.id.tv_confirm));
        waitFor(() -> text(root, "Algebra 1") != null && text(root, "Grammar 1") == null);
        click(text(root, calendar.getString(R.string.filter)));
        // A second tap on tv_live_course clears the live-only pick before the end time is set.
        click(filter.findViewById(R.id.tv_live_course));
        click(filter.findViewById(R.id.tv_end_time));
        // The end time picker is taken as the last view added to the window manager, so it must be
        // the newest window at this point; its confirm button is then clicked.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(calendar.getWindowManager())).getViews();
        click(text(windows.get(windows.size() - 1), "确定"));
        click(filter.findViewById(R.id.tv_confirm));
        // With the end time picked as now, Grammar, which ends at now, passes. Algebra, which
        // keeps its seeded end, drops out.
        waitFor(() -> text(root, "Algebra 1") == null && text(root, "Grammar 1") != null);
        // A one-element array lets the listener lambda write the picked time.
        long[] picked = {0};
        DateTimePickerDialog picker = new DateTimePickerDialog(calendar, R.style.Theme_Light_Dialog, System.currentTimeMillis());
        picker.setOnDataTimeSelectListener(time -> picked[0] = time);
        picker.show();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2000, 0, 1);
        // DatePicker months start at 0, so the date set above is 1 January 2000. It is refused
        // with the time_must_before_now toast, and the listener does not change picked.
        click(picker.findViewById(R.id.rl_ok));
        assertEquals(calendar.getString(R.string.time_must_before_now), ShadowToast.getTextOfLatestToast());
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2099, 5, 1);
        // Month 5 is June, so 1 June 2099 is accepted and the listener receives a time later than
        // now.
        click(picker.findViewById(R.id.rl_ok));
        assertTrue(picked[0] > System.currentTimeMillis());
        OpenClassActivity form = courseForm(main, true);
        click(form.findViewById(R.id.more_tv));
        click(form.findViewById(R.id.arrow_course_set_price));
        EditText price = ShadowDialog.getLatestDialog().findViewById(R.id.et_price);
        // Characters arrive one append at a time, as typing would. The third decimal "5" is
        // refused, so "12.345" ends as "12.34".
        for (char c : "12.345".toCharArray()) price.getText().append(String.valueOf(c));
        assertEquals("12.34", price.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_price_confirm));
        // The confirmed amount appears in the form through the rmb format string.
        assertTrue(text(form.getWindow().getDecorView(), form.getString(R.string.rmb, "12.34")) != null);
    }

    @Test
    public void priceTakesReplacedDigitsAndRefusesASecondPoint() throws Exception {
        start("courses/seed.json");
        OpenClassActivity form = courseForm(main(), true);
        click(form.findViewById(R.id.more_tv));
        click(form.findViewById(R.id.arrow_course_set_price));
        EditText price = ShadowDialog.getLatestDialog().findViewById(R.id.et_price);
        price.getText().append("12.5");
        // the selected 2 is typed over with 7
        price.getText().replace(1, 2, "7");
        // A replacement inside the integer part is kept, so "12.5" becomes "17.5".
        assertEquals("17.5", price.getText().toString());
        // a pasted amount with its own point
        price.getText().append("1.2");
        // The whole pasted "1.2" is dropped, not only its point, so the text stays "17.5".
        assertEquals("17.5", price.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_price_confirm));
        // The form shows the amount the price field kept, not the text that was typed.
        assertTrue(text(form.getWindow().getDecorView(), form.getString(R.string.rmb, "17.5")) != null);
    }
}
