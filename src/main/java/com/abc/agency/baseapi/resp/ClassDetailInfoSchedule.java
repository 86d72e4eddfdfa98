/*
 * Carries the detail of one class inside the base response: the class, its teacher, its chat
 * group, its labels and its scheduled courses. DataBean is Parcelable in a simple way. It writes
 * itself as one Gson JSON string and reads that string back, so every public field, the two lists
 * included, crosses a Parcel without code for each field.
 */
package com.abc.agency.baseapi.resp;

import android.os.Parcel;
import android.os.Parcelable;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.abc.agency.baseapi.mo.ClassScheduleMo;
import com.abc.agency.baseapi.mo.LabelMo;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class ClassDetailInfoSchedule extends BaseResponse {
    public DataBean data;

    public static class DataBean implements Parcelable {
        public int id;
        public String classTitle;
        public String classDesc;
        public String classTimeStr;
        public String classLogoUrl;
        public int studentCount;
        public double price;
        public String applyNote;
        public String shareUrl;
        public long teacherId;
        public String teacherName;
        public String teacherAvatarUrl;
        public String teacherSubjects;
        public double teacherScore;
        public int teacherFollowNum;
        public long imGroupId;
        public String imGroupName;
        public String imGroupAvatarUrl;
        /**
         * Gson fills this ArrayList and the List below from JSON arrays when reading the parcel
         * string, so both keep their items.
         */
        public ArrayList<LabelMo> labelBOList;
        public List<ClassScheduleMo> courses;

        /**
         * With this no-argument constructor every field starts at its default, and Gson can build
         * the bean through it.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special contents to flag.
            return 0;
        }

        /** Travels as its JSON form. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Must read the single string that writeToParcel wrote. Gson then sets each field
                // by its name.
                return new Gson().fromJson(in.readString(), DataBean.class);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
