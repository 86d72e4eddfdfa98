/*
 * A cloud-drive file record that crosses Parcels as one JSON string. writeToParcel serialises the
 * object with Gson, and CREATOR parses the string back into a new instance.
 */
package com.norletia.open.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/** A file in the user's cloud drive. */
public class YunPanFileMo implements Parcelable {
    public long id;
    public String fileName;
    public String url;
    public String size;
    public String lastModifyTime;
    public String shareUrl;

    public YunPanFileMo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Travels as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes the instance fields, so a field added to this class travels without further
        // changes here.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<YunPanFileMo> CREATOR = new Creator<YunPanFileMo>() {
        @Override
        public YunPanFileMo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), YunPanFileMo.class);
        }

        @Override
        public YunPanFileMo[] newArray(int size) {
            return new YunPanFileMo[size];
        }
    };
}
