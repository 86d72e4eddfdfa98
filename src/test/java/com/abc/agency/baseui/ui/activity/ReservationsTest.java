/*
 * Checks that the reservation list for course 11 shows the reserving students and their
 * reservation times.
 */
package com.abc.agency.baseui.ui.activity;

import android.view.View;
import com.abc.agency.baseapi.mo.CourseDetailMo;
import com.abc.agency.baseui.AppTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The students who reserved a course. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsTest extends AppTestBase {

    @Test
    public void listsTheReservations() throws Exception {
        start("courses/seed.json");
        CourseDetailMo course = new CourseDetailMo();
        // Only the id is set on the course model, and 11 is the seeded course whose reservations
        // are listed.
        course.id = 11;
        NumOfReservationActivity screen = open(NumOfReservationActivity.class,
                a -> NumOfReservationActivity.startNumOfReservationActivity(a, course));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, "Tom") != null && text(root, "Ann") != null && text(root, "yesterday") != null);
    }
}
