/*
 * Holds one member of an IM group and passes it between components as a Parcelable written as one
 * JSON string of its id, nick name and avatar URL.
 */
package com.abc.agency.baseapi.mo.im;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

public class GroupMemberMo implements Parcelable {
    public long id;
    public String nickName;
    public String avatarUrl;

    public GroupMemberMo() {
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

    public static final Creator<GroupMemberMo> CREATOR = new Creator<GroupMemberMo>() {
        @Override
        public GroupMemberMo createFromParcel(Parcel in) {
            // Gson parses that string back into a new member object.
            return new Gson().fromJson(in.readString(), GroupMemberMo.class);
        }

        @Override
        public GroupMemberMo[] newArray(int size) {
            return new GroupMemberMo[size];
        }
    };
}
