package com.abc.agency.baseui.ui;

import android.os.Looper;
import android.widget.TextView;
import com.abc.agency.baseui.R;
import com.abc.agency.baseapi.util.SharePreferencesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H8DbgTest extends H8Base {
    @Test
    public void dbg() throws Exception {
        start("main.json");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 100; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        TextView name = main.findViewById(R.id.tv_user_name);
        System.out.println("DBG name=[" + (name == null ? "null view" : name.getText()) + "] sig=" + ((TextView) main.findViewById(R.id.tv_user_signature)).getText());
        System.out.println("DBG prefs=" + SharePreferencesUtil.getInstance(app).getUserMo().nickName);
        try { com.abc.agency.baseapi.resp.UserInfoResp r = com.abc.agency.baseapi.BaseApiApp.apiService(com.abc.agency.baseapi.domain.api.ApiService.class).apiGetUserInfo().blockingFirst();
        System.out.println("DBG api success=" + r.success + " data=" + (r.data == null ? null : r.data.nickName)); } catch (Throwable t) { System.out.println("DBG api err " + t); }
        main.onSuccess(SharePreferencesUtil.getInstance(app).getUserMo());
        System.out.println("DBG direct name=[" + name.getText() + "]");
        main.findViewById(R.id.rb_tab_mine).performClick();
        for (int i = 0; i < 100; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("DBG name2=[" + name.getText() + "]");
    }
}
