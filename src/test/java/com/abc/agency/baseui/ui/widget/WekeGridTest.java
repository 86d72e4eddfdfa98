package com.abc.agency.baseui.ui.widget;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.abc.agency.baseapi.BaseApiApp;
import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseui.AppTestBase;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.user.MyCoursewareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** M2: the micro-lesson grid lists the uploaded lessons with its "new" tile; a failed local draft can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class WekeGridTest extends AppTestBase {

    @Test
    public void gridWorks() throws Exception {
        start("micro/seed.json");
        WeikeMo draft = new WeikeMo();
        draft.name = "Draft two";
        draft.userCacheID = 11L;
        BaseApiApp.getInstance().getDaoSession().insert(draft);

        MyCoursewareActivity screen = open(MyCoursewareActivity.class, MyCoursewareActivity::startMyCoursewareActivity);
        screen.findViewById(R.id.tv_tab_weke).performClick();
        View grid = screen.findViewById(R.id.weke_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        RecyclerView rv = list(grid);
        waitFor(() -> count(rv) == 3);
        assertNotNull(text(row(rv, 1), "Fractions video"));

        View hint = grid.findViewById(R.id.hint_view);
        waitFor(() -> text(hint, screen.getString(R.string.weike_upload_fail, "Draft two")) != null);
        text(hint, screen.getString(R.string.weike_upload_fail, "Draft two")).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        text(sheet.getWindow().getDecorView(), screen.getString(R.string.del_weike)).performClick();
        assertNull(find(hint, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("Draft two")));
        assertEquals(0, BaseApiApp.getInstance().getDaoSession().getWeikeMoDao().loadAll().size());
    }
}
