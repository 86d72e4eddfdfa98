package com.abc.agency.baseui.h5;

import android.view.View;
import com.abc.agency.baseui.ui.MyClassActivity;
import com.abc.agency.baseui.ui.activity.ClassDetailActivity;
import com.abc.agency.baseui.ui.widget.RefreshLoadRecyclerView;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;

/** C1: my classes lists the teacher's classes, pull to refresh reloads them, a row opens the class. */
@RunWith(RobolectricTestRunner.class)
public class H5MyClassesTest extends H5Base {

    @Test
    public void listsRefreshesAndOpensAClass() throws Exception {
        MyClassActivity screen = open(MyClassActivity.class, MyClassActivity::startMyClassActivity);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, "Math class") != null && text(root, "English class") != null);
        backend.list("classes").add(JsonParser.parseString("{\"id\": 23, \"classTitle\": \"Art class\", \"courses\": []}"));
        RefreshLoadRecyclerView refresh = (RefreshLoadRecyclerView) find(root, v -> v instanceof RefreshLoadRecyclerView);
        refresh.autoRefresh(true);
        waitFor(() -> text(root, "Art class") != null);
        click(row(text(root, "Math class")));
        assertEquals(21, next(ClassDetailActivity.class).getIntExtra("ClassId", -1));
    }
}
