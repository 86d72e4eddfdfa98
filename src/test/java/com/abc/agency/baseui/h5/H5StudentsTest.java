package com.abc.agency.baseui.h5;

import android.view.View;
import com.abc.agency.baseui.ui.activity.StudentsOfClassActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertNotNull;

/** C3: the students of a class, from the backend's page. */
@RunWith(RobolectricTestRunner.class)
public class H5StudentsTest extends H5Base {

    @Test
    public void listsTheStudentsOfTheClass() throws Exception {
        StudentsOfClassActivity screen = open(StudentsOfClassActivity.class,
                a -> StudentsOfClassActivity.startStudentsOfClassActivity(a, -1, 21, "Math class"));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, "Tom") != null && text(root, "Ann") != null);
        assertNotNull(text(root, "2 lessons"));
    }
}
