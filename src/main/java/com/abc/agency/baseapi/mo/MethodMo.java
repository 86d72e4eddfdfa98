/*
 * Holds a live teaching method and passes it between components as a Parcelable whose parcel form
 * is one JSON string.
 */
package com.abc.agency.baseapi.mo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/** A live teaching method (big or small class). */
public class MethodMo implements Parcelable {
    public int id;
    public String liveTitle;
    public String liveDesc;

    public MethodMo() {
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

    public static final Creator<MethodMo> CREATOR = new Creator<MethodMo>() {
        @Override
        public MethodMo createFromParcel(Parcel in) {
            // Parses the string written by writeToParcel back with Gson into a new instance, so
            // the receiver gets its own object.
            return new Gson().fromJson(in.readString(), MethodMo.class);
        }

        @Override
        public MethodMo[] newArray(int size) {
            return new MethodMo[size];
        }
    };
}
