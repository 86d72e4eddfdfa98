/*
 * One lesson parsed by Gson; getRoomMo returns the room field as is, so it is null when the answer
 * has none.
 */
package com.abc.agency.baseapi.mo;

import com.norletia.open.api.model.RoomMo;
import java.util.ArrayList;

/** One lesson of a class. */
public class ClassScheduleMo {
    public int id;
    public int typeId;
    public int courseStatus;
    public long startTime;
    public long endTime;
    public long teacherId;
    public String title;
    public ArrayList<RecordMo> recordVideo;
    public RoomMo room;

    public RoomMo getRoomMo() {
        return room;
    }
}
