/*
 * Holds a subject and passes it between components as a Parcelable written as one JSON string.
 * Renaming defult would stop Gson filling it, since Gson matches JSON keys to field names. id is a
 * long, like the subjectId the course endpoints take.
 */
package com.abc.agency.baseapi.mo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

public class SubjectMo implements Parcelable {
    public long id;
    public String name;
    public int defult;

    public SubjectMo() {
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

    public static final Creator<SubjectMo> CREATOR = new Creator<SubjectMo>() {
        @Override
        public SubjectMo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), SubjectMo.class);
        }

        @Override
        public SubjectMo[] newArray(int size) {
            return new SubjectMo[size];
        }
    };
}
