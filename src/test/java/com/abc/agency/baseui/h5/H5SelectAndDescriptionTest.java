package com.abc.agency.baseui.h5;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.openclass.DescriptionActivity;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.agency.baseui.ui.activity.openclass.SelectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** C11: the course form picks its subject in SelectListActivity and edits its description in DescriptionActivity. */
@RunWith(RobolectricTestRunner.class)
public class H5SelectAndDescriptionTest extends H5Base {

    @Test
    public void picksSubjectAndEditsDescription() throws Exception {
        OpenClassActivity form = courseForm(main(), true);
        View root = form.getWindow().getDecorView();
        waitFor(() -> text(root, "Math") != null);

        form.findViewById(R.id.arrow_course_subject).performClick();
        Intent pick = next(SelectListActivity.class);
        SelectListActivity select = show(SelectListActivity.class, pick);
        waitFor(() -> text(select.getWindow().getDecorView(), "English") != null);
        ((View) text(select.getWindow().getDecorView(), "English").getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertNotNull(text(root, "English"));

        form.findViewById(R.id.arrow_course_description).performClick();
        Intent describe = next(DescriptionActivity.class);
        DescriptionActivity description = show(DescriptionActivity.class, describe);
        ((EditText) description.findViewById(R.id.et_multi_content)).setText("  Limits and series  ");
        text(description.getWindow().getDecorView(), description.getString(R.string.saveDes)).performClick();
        Intent result = shadowOf(description).getResultIntent();
        assertEquals("Limits and series", result.getStringExtra("DATA"));
        shadowOf(form).receiveResult(describe, Activity.RESULT_OK, result);
        assertNotNull(text(root, "Limits and series"));
    }
}
