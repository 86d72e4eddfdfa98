/*
 * Switches between the cloud courseware fragment and the micro-lesson grid by toggling their
 * visibility. It also listens on RxBus for upload progress and passes it to the grid.
 */
package com.abc.agency.baseui.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.abc.agency.baseapi.wb.WeikeMo;
import com.abc.agency.baseui.R;
import com.abc.agency.baseui.ui.activity.BaseActivity;
import com.abc.agency.baseui.ui.fragment.tab.TabCoursewareFragment;
import com.abc.agency.baseui.ui.widget.weke.WekeRecyclerView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

/**
 * My courseware: the cloud files (TabCoursewareFragment) and the micro-lesson grid, one at a time;
 * the grid's upload strip follows the uploads ("PUSH_WEIKE").
 */
public class MyCoursewareActivity extends BaseActivity {

    public static void startMyCoursewareActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyCoursewareActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_courseware);
        // The fragment is added here and the tabs only toggle visibility, so both panes keep their
        // state while hidden.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new TabCoursewareFragment()).commit();
        View cloud = findViewById(R.id.fl_container);
        View weke = findViewById(R.id.weke_view);
        findViewById(R.id.tv_tab_cloud).setOnClickListener(v -> {
            cloud.setVisibility(View.VISIBLE);
            weke.setVisibility(View.GONE);
        });
        findViewById(R.id.tv_tab_weke).setOnClickListener(v -> {
            cloud.setVisibility(View.GONE);
            weke.setVisibility(View.VISIBLE);
        });
        // Pairs with the unregister in onDestroy; events posted with the PUSH_WEIKE tag reach
        // onWeiKeRefrsh.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no upload event reaches a destroyed activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it updates the grid's views; the event's own pushStatus is
     * passed along with it.
     */
    @Subscribe(tags = {@Tag(value = "PUSH_WEIKE")}, thread = EventThread.MAIN_THREAD)
    public void onWeiKeRefrsh(WeikeMo weikeMo) {
        ((WekeRecyclerView) findViewById(R.id.weke_view)).setUploadEvent(weikeMo, weikeMo.pushStatus);
    }
}
