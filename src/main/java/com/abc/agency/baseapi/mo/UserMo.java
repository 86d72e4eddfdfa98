package com.abc.agency.baseapi.mo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.norletia.im.mo.ABCUserInfo;

/**
 * The signed-in user (or another user as the backend gives it); also the IM user info, whose uid
 * is the id as text and whose display name is the nick name.
 */
public class UserMo extends ABCUserInfo implements Parcelable {
    public long id;
    public String nickName;
    public String avatarUrl;
    public String sign;
    public String mobile;
    public long orgId;
    public String orgDisplayName;
    public String orgWebsit;

    public UserMo() {
    }

    @Override
    public String getUid() {
        return String.valueOf(id);
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String getDisplayName() {
        return nickName;
    }

    public void setDisplayName(String displayName) {
        this.nickName = displayName;
    }

    /** The IM target of a conversation this user opens: the user's own uid. */
    public String getTarget() {
        return getUid();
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

    public static final Creator<UserMo> CREATOR = new Creator<UserMo>() {
        @Override
        public UserMo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), UserMo.class);
        }

        @Override
        public UserMo[] newArray(int size) {
            return new UserMo[size];
        }
    };
}
