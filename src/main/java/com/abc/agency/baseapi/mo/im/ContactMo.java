/*
 * Holds a contact or friend request and passes it between components as a Parcelable written as
 * one JSON string. id, applyRecordId and applyStatus match the three fields of
 * apiAddressBookUpdateApplyStatus in type.
 */
package com.abc.agency.baseapi.mo.im;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

public class ContactMo implements Parcelable {
    public long id;
    public long applyRecordId;
    public String nickName;
    public String avatarUrl;
    public String sign;
    public int applyStatus;

    public ContactMo() {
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

    public static final Creator<ContactMo> CREATOR = new Creator<ContactMo>() {
        @Override
        public ContactMo createFromParcel(Parcel in) {
            // Returns a new object parsed by Gson from the parcel's string.
            return new Gson().fromJson(in.readString(), ContactMo.class);
        }

        @Override
        public ContactMo[] newArray(int size) {
            return new ContactMo[size];
        }
    };
}
