/*
 * Opens the students screen for class 21 and waits until both seeded students are listed, then
 * checks a lesson count line.
 */
package com.abc.agency.baseui.ui.activity;

import android.view.View;
import com.abc.agency.baseui.AppTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertNotNull;

/** The students of a class, from the backend's page. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest extends AppTestBase {

    @Test
    public void listsTheStudentsOfTheClass() throws Exception {
        start("courses/seed.json");
        StudentsOfClassActivity screen = open(StudentsOfClassActivity.class,
                a -> StudentsOfClassActivity.startStudentsOfClassActivity(a, -1, 21, "Math class"));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, "Tom") != null && text(root, "Ann") != null);
        // The count text is checked only after the rows exist, so its absence points to a wrong
        // label and not to a slow load.
        assertNotNull(text(root, "2 lessons"));
    }
}
