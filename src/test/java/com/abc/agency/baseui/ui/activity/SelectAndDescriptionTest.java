/*
 * Checks how the course form hands work to two other screens and takes their results back. The
 * subject is picked in SelectListActivity and returned through receiveResult, and the description
 * is typed in DescriptionActivity, which returns it trimmed. A back press then saves a draft that
 * must hold both values.
 */
package com.abc.agency.baseui.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.openclass.DescriptionActivity;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassActivity;
import com.abc.agency.baseui.ui.activity.openclass.SelectListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course form picks its subject in SelectListActivity and edits its description in DescriptionActivity. */
@RunWith(RobolectricTestRunner.class)
public class SelectAndDescriptionTest extends AppTestBase {

    @Test
    public void picksSubjectAndEditsDescription() throws Exception {
        start("courses/seed.json");
        OpenClassActivity form = courseForm(main(), true);
        View root = form.getWindow().getDecorView();
        waitFor(() -> text(root, "Math") != null);
        click(form.findViewById(R.id.arrow_course_subject));
        // The request intent is kept so the result can be delivered back under it.
        Intent pick = next(SelectListActivity.class);
        SelectListActivity select = show(SelectListActivity.class, pick);
        waitFor(() -> text(select.getWindow().getDecorView(), "English") != null);
        // The row is the parent of its label, and clicking the row picks the subject and sets
        // RESULT_OK.
        click(((View) text(select.getWindow().getDecorView(), "English").getParent()));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // receiveResult hands the selection to the form as a returning screen would, after which
        // the form shows English.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertNotNull(text(root, "English"));
        click(form.findViewById(R.id.arrow_course_description));
        Intent describe = next(DescriptionActivity.class);
        DescriptionActivity description = show(DescriptionActivity.class, describe);
        ((EditText) description.findViewById(R.id.et_multi_content)).setText("  Limits and series  ");
        // The saved text is trimmed, so "  Limits and series  " comes back as "Limits and series"
        // under the "DATA" extra.
        click(text(description.getWindow().getDecorView(), description.getString(R.string.saveDes)));
        Intent result = shadowOf(description).getResultIntent();
        assertEquals("Limits and series", result.getStringExtra("DATA"));
        shadowOf(form).receiveResult(describe, Activity.RESULT_OK, result);
        // Back followed by the positive button stores the draft. The draft string must hold the
        // description and the subject picked above.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        String draft = SharePreferencesUtil.getInstance(app).getCourseDetailMo();
        assertTrue(draft.contains("Limits and series") && draft.contains("English"));
    }
}
