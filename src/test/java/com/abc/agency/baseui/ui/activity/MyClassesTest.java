/*
 * Checks the teacher's class list: it must show the seeded classes, show a class added to the
 * backend after a pull to refresh, and open a row's class detail with that class's id.
 */
package com.abc.agency.baseui.ui.activity;

import android.view.View;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.ui.MyClassActivity;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;

/** My classes lists the teacher's classes, pull to refresh reloads them, a row opens the class. */
@RunWith(RobolectricTestRunner.class)
public class MyClassesTest extends AppTestBase {

    @Test
    public void listsRefreshesAndOpensAClass() throws Exception {
        start("courses/seed.json");
        MyClassActivity screen = open(MyClassActivity.class, MyClassActivity::startMyClassActivity);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, "Math class") != null && text(root, "English class") != null);
        // The new class is added straight into the backend list, so it can only appear through the
        // refresh below.
        backend.list("classes").add(JsonParser.parseString("{\"id\": 23, \"classTitle\": \"Art class\", \"courses\": []}"));
        // The list view is located by its type, and autoRefresh(true) starts the refresh that
        // reloads it.
        RefreshLoadRecyclerView refresh = (RefreshLoadRecyclerView) find(root, v -> v instanceof RefreshLoadRecyclerView);
        refresh.autoRefresh(true);
        waitFor(() -> text(root, "Art class") != null);
        click(rowOf(text(root, "Math class")));
        // The detail screen receives class 21 under the "ClassId" extra, a different key from the
        // "class_id" extra that the student list gets.
        assertEquals(21, next(ClassDetailActivity.class).getIntExtra("ClassId", -1));
    }
}
