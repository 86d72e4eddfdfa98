package com.norletia.open.api.model;

import android.os.Bundle;

/** A live room as the live classroom opens it. */
public class RoomMo {
    public int id;
    public String name;
    public int live_type;
    public String shareTitle;
    public transient Bundle bundle;
}
