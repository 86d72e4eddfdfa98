/*
 * Holds a live course parsed by Gson from the backend and passes it between Android components as
 * a Parcelable. writeToParcel and CREATOR both go through Gson. The whole object becomes one JSON
 * string in the parcel and is parsed back into a new instance. Every field Gson can serialize,
 * lists included, makes the trip without a field-by-field write. toString gives the same JSON
 * text.
 */
package com.abc.agency.baseapi.mo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.norletia.open.api.model.RoomMo;
import java.util.ArrayList;

/** A live course as the detail screen and the course form show it. */
public class CourseDetailMo implements Parcelable {
    public int id;
    public int status;
    public int typeId;
    public int courseStatus;
    public String title;
    public String description;
    public String coverImg;
    public long startTime;
    public long endTime;
    public String courseTime;
    public long subjectId;
    public String subjectStr;
    public int liveTypeId;
    public String liveTypeStr;
    public double price;
    public boolean hasPassword;
    public String password;
    public int isRecord;
    public int classType;
    public int classForm;
    public int classId;
    public String className;
    public long classTeacherId;
    public long teacherId;
    public String teacherName;
    public String teacherAvatarUrl;
    public String teacherSubjects;
    public double teacherScore;
    public int teacherFollowNum;
    public int subscribeNumber;
    public String applyNote;
    public long imGroupId;
    public String imGroupName;
    public String imGroupAvatarUrl;
    public String defaultFileUrl;
    public String defaultFileName;
    public String shareUrl;
    public ArrayList<LabelMo> labelBOList;
    public ArrayList<RecordMo> recordVideo;
    public RoomMo room;

    public RoomMo getRoomMo() {
        return room;
    }

    /**
     * Gives 0 when room is null, so callers get an int without a null check; a room whose id is 0
     * cannot be told apart from no room.
     */
    public int getRoomId() {
        return room == null ? 0 : room.id;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public CourseDetailMo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Travels as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CourseDetailMo> CREATOR = new Creator<CourseDetailMo>() {
        @Override
        public CourseDetailMo createFromParcel(Parcel in) {
            // A null string in the parcel makes Gson return null here rather than an empty course.
            return new Gson().fromJson(in.readString(), CourseDetailMo.class);
        }

        @Override
        public CourseDetailMo[] newArray(int size) {
            return new CourseDetailMo[size];
        }
    };
}
