// Stand-in for the live-classroom SDK's ABCLiveUIHelp (proprietary, not available): collects the
// settings for entering a live room and opens the stand-in room screen with them.
package com.abc.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norletia.open.api.model.RoomMo;

public class ABCLiveUIHelp {
    private final Bundle settings = new Bundle();

    public static ABCLiveUIHelp init() {
        return new ABCLiveUIHelp();
    }

    public ABCLiveUIHelp setUserID(String userId) {
        settings.putString("user_id", userId);
        return this;
    }

    public ABCLiveUIHelp setUserName(String userName) {
        settings.putString("user_name", userName);
        return this;
    }

    public ABCLiveUIHelp setUserAvatarUrl(String avatarUrl) {
        settings.putString("user_avatar_url", avatarUrl);
        return this;
    }

    public ABCLiveUIHelp setIsPlayLive(boolean playLive) {
        settings.putBoolean("play_live", playLive);
        return this;
    }

    public ABCLiveUIHelp setDefaultOpenCamera(boolean open) {
        settings.putBoolean("open_camera", open);
        return this;
    }

    public ABCLiveUIHelp setDefaultOpenMic(boolean open) {
        settings.putBoolean("open_mic", open);
        return this;
    }

    public ABCLiveUIHelp setStartTime(long startTime) {
        settings.putLong("start_time", startTime);
        return this;
    }

    public ABCLiveUIHelp setEndTime(long endTime) {
        settings.putLong("end_time", endTime);
        return this;
    }

    public ABCLiveUIHelp setPdfUrl(String pdfUrl) {
        settings.putString("pdf_url", pdfUrl);
        return this;
    }

    /** Opens the room (its id, name and live type) with these settings. */
    public void startLiveActivity(Activity activity, RoomMo roomMo, boolean isRecord, boolean isManager) {
        activity.startActivity(new Intent(activity, ABCLiveRoomActivity.class).putExtras(settings)
                .putExtra("room_id", roomMo.id).putExtra("room_name", roomMo.name)
                .putExtra("live_type", roomMo.live_type)
                .putExtra("record", isRecord).putExtra("manager", isManager));
    }
}
