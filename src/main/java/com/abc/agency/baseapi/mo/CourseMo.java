/*
 * A course as listed in one day of TimeLineCourseMo, parsed by Gson; getRoomMo returns the room
 * field unchanged, so it is null when absent.
 */
package com.abc.agency.baseapi.mo;

import com.norletia.open.api.model.RoomMo;
import java.util.ArrayList;

public class CourseMo {
    public int id;
    public int typeId;
    public int courseType;
    public int courseStatus;
    public int liveTypeId;
    public long subjectId;
    public String title;
    public long startTime;
    public long endTime;
    public long teacherId;
    public long classTeacherId;
    public long imGroupId;
    public ArrayList<RecordMo> recordVideo;
    public RoomMo room;

    public RoomMo getRoomMo() {
        return room;
    }
}
