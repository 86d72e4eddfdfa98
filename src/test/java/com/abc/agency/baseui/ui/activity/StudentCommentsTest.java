/*
 * Works the comments list against the seeded backend. A tap on the "Great lesson" row opens it in
 * LookCommentDialog. That row's reply button posts a reply, which the list then shows and the
 * store keeps as teacherReplyContent of comment 0. The delete button on the row holding "Thanks"
 * removes that text after its confirm dialog and leaves comment 1 with a null reply.
 */
package com.abc.agency.baseui.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.widget.LookCommentDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertTrue;

/** Students' comments; a comment opens in LookCommentDialog, the teacher replies and deletes a reply. */
@RunWith(RobolectricTestRunner.class)
public class StudentCommentsTest extends AppTestBase {

    @Test
    public void showsRepliesAndDeletesReplies() throws Exception {
        start("courses/seed.json");
        StudentCommentActivity screen = open(StudentCommentActivity.class, StudentCommentActivity::startStudentCommentActivity);
        View root = screen.getWindow().getDecorView();
        // Both texts must be on screen before rows are looked up, since text returns null while
        // the list is still loading.
        waitFor(() -> text(root, "Great lesson") != null && text(root, "Thanks") != null);
        click(rowOf(text(root, "Great lesson")));
        Dialog look = ShadowDialog.getLatestDialog();
        assertTrue(look instanceof LookCommentDialog && text(look.getWindow().getDecorView(), "Great lesson") != null);
        look.dismiss();
        // The row is taken as the parent of its comment text, so the click hits this row's own
        // reply button and not the first one in the list.
        View tomRow = (View) text(root, "Great lesson").getParent();
        click(tomRow.findViewById(R.id.tv_comment_reply_btn));
        Dialog edit = ShadowDialog.getLatestDialog();
        String reply = "Thank you, Tom - see you next week"; // longer than a name's 20 characters
        ((EditText) edit.findViewById(R.id.edt_content)).setText(reply);
        // R.id.right submits the typed reply, and the same id confirms the delete below.
        click(edit.findViewById(R.id.right));
        waitFor(() -> text(root, reply) != null);
        // The stored reply is compared whole, so a reply cut short on its way to the backend fails
        // here.
        assertTrue(item("comments", 0).get("teacherReplyContent").getAsString().equals(reply));
        View annRow = (View) text(root, "Thanks").getParent();
        click(annRow.findViewById(R.id.tv_comment_delete_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        // The wait ends when the text has left the list.
        waitFor(() -> text(root, "Thanks") == null);
        // The store then holds JSON null for comment 1's reply, not an empty string.
        assertTrue(item("comments", 1).get("teacherReplyContent").isJsonNull());
    }
}
