package com.abc.agency.baseui.h5;

import android.view.View;
import com.abc.agency.baseapi.mo.CourseDetailMo;
import com.abc.agency.baseui.ui.activity.NumOfReservationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C6: the students who reserved a course. */
@RunWith(RobolectricTestRunner.class)
public class H5ReservationsTest extends H5Base {

    @Test
    public void listsTheReservations() throws Exception {
        CourseDetailMo course = new CourseDetailMo();
        course.id = 11;
        NumOfReservationActivity screen = open(NumOfReservationActivity.class,
                a -> NumOfReservationActivity.startNumOfReservationActivity(a, course));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, "Tom") != null && text(root, "Ann") != null && text(root, "yesterday") != null);
    }
}
