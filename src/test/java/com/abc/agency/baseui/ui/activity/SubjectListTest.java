/*
 * Both tests reach SubjectListActivity the way the course form does, through subjectPicker. That
 * helper keeps the form in a field so that a picked result can be handed back to it. One test
 * picks English and checks both the result intent and the form's label. The other takes the
 * network down first and waits until no progress bar is shown.
 */
package com.abc.agency.baseui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import com.abc.agency.baseapi.mo.SubjectMo;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The micro-lecture tab of the course form picks its subject in SubjectListActivity; a list that fails to load
 * stops its spinner. */
@RunWith(RobolectricTestRunner.class)
public class SubjectListTest extends AppTestBase {
    /**
     * Set by subjectPicker and used after the pick, when the result is delivered back to it.
     */
    private OpenClassActivity form;

    /** The subject picker as the course form's record tab starts it. */
    private Intent subjectPicker() throws Exception {
        // Seeds the store, opens the course form with true as its second argument, switches to the
        // record tab and taps the subject arrow; the intent the form started is returned without
        // launching it.
        start("courses/seed.json");
        form = courseForm(main(), true);
        click(form.findViewById(R.id.record_class));
        click(form.findViewById(R.id.record_arrow_course_subject));
        return next(SubjectListActivity.class);
    }

    @Test
    public void picksASubject() throws Exception {
        Intent pick = subjectPicker();
        SubjectListActivity list = show(SubjectListActivity.class, pick);
        View root = list.getWindow().getDecorView();
        waitFor(() -> text(root, "English") != null);
        // The row is the parent of the subject's text, so the click reaches the row's listener.
        click(((View) text(root, "English").getParent()));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("English", ((SubjectMo) result.getParcelableExtra("subject")).name);
        // Robolectric does not pass results between activities, so the result goes to the form by
        // hand with the same request intent.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);
        assertNotNull(text(form.getWindow().getDecorView(), "English"));
    }

    @Test
    public void aFailedListStopsTheSpinner() throws Exception {
        Intent pick = subjectPicker();
        // The network goes down after the form has opened but before the list starts, so only the
        // subject request fails.
        networkDown();
        View root = show(SubjectListActivity.class, pick).getWindow().getDecorView();
        // The wait ends only when no visible ProgressBar is found anywhere in the window.
        waitFor(() -> find(root, v -> v instanceof ProgressBar && v.isShown()) == null);
    }
}
