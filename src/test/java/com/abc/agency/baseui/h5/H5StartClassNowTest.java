package com.abc.agency.baseui.h5;

import android.os.Looper;
import java.time.Duration;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.ClassDetailActivity;
import com.abc.agency.baseui.ui.activity.openclass.OpenClassImmediatalyActivity;
import com.abc.agency.baseui.ui.widget.dialog.WarnDialog;
import com.abc.live.ABCLiveRoomActivity;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C10: "start class now" from a class: refused without class time, otherwise it creates the course and enters its room. */
@RunWith(RobolectricTestRunner.class)
public class H5StartClassNowTest extends H5Base {

    @Test
    public void startsAClassNow() throws Exception {
        ClassDetailActivity detail = open(ClassDetailActivity.class, a -> ClassDetailActivity.startClassDetailActivity(a, 0, 21));
        waitFor(() -> text(detail.getWindow().getDecorView(), "Algebra 1") != null);
        click(detail.findViewById(R.id.bt_intoclassroom));
        OpenClassImmediatalyActivity screen = show(OpenClassImmediatalyActivity.class, next(OpenClassImmediatalyActivity.class));
        click(screen.findViewById(R.id.ll_start_live_course));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog);
        ShadowDialog.getLatestDialog().dismiss();
        backend.store().add("durationPermission", JsonParser.parseString("{\"allowOperation\": true}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600);
        click(screen.findViewById(R.id.ll_start_interact_course));
        waitFor(() -> backend.list("courses").size() == 4);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ABCLiveRoomActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(4, backend.list("courses").size());
        assertTrue(backend.list("courses").get(3).getAsJsonObject().get("title").getAsString().startsWith("Ms Li"));
        assertEquals(2, backend.list("courses").get(3).getAsJsonObject().get("liveTypeId").getAsInt());
    }
}
