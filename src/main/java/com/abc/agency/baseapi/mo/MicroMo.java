/*
 * Holds a micro-lesson as the backend lists it and passes it between components as a Parcelable
 * written as a single JSON string. id and microType together select a lesson in the api/micro
 * endpoints. thumbUpStatus, collectStatus, isTop and isFree are ints here, while those endpoints
 * take booleans.
 */
package com.abc.agency.baseapi.mo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.ArrayList;

/** A micro-lesson. */
public class MicroMo implements Parcelable {
    public long id;
    public int microType;
    public String title;
    public String brief;
    public String coverUrl;
    public String shareUrl;
    public String createTime;
    public int duration;
    public int sectionNum;
    public double price;
    public String password;
    public int subjectId;
    public String subjectStr;
    public String grade;
    public int gradeId;
    public ArrayList<LabelMo> labelBOList;
    public String labelBOStr;
    public long teacherId;
    public String teacherName;
    public String teacherAvatar;
    public String teacherSubject;
    public String teacherMobile;
    public int thumbUpStatus;
    public int collectStatus;
    public int isTop;
    public int isFree;

    public MicroMo() {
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

    public static final Creator<MicroMo> CREATOR = new Creator<MicroMo>() {
        @Override
        public MicroMo createFromParcel(Parcel in) {
            // Gson rebuilds the object from the JSON text written by writeToParcel, so any new
            // instance field travels with no change to this code.
            return new Gson().fromJson(in.readString(), MicroMo.class);
        }

        @Override
        public MicroMo[] newArray(int size) {
            return new MicroMo[size];
        }
    };
}
