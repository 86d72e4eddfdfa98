package com.abc.agency.baseapi.wb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A locally kept micro-lesson (whiteboard recording or draft) and its upload state. Stored by
 * {@link WeikeMoDao}; travels in Intents as its JSON form.
 */
public class WeikeMo implements Parcelable {
    public Long id;
    /** The user the draft belongs to; -1 for drafts kept before login. */
    public Long userCacheID;
    public String name;
    /** 0 uploading, 1 done, -1 failed. */
    public int pushStatus;
    public int currentPercent;
    public double uploadProgress;
    public int appType;
    public int paper_type;
    public String background_img_url;
    public String pdf_path;
    public String pdf_url;
    public String price;
    public String courseLabelStr;
    public String subjectStr;
    public long subjectId;
    public String coursePassword;

    public WeikeMo() {
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setPaper_type(int paper_type) {
        this.paper_type = paper_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBackground_img_url(String background_img_url) {
        this.background_img_url = background_img_url;
    }

    public void setPdf_path(String pdf_path) {
        this.pdf_path = pdf_path;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<WeikeMo> CREATOR = new Creator<WeikeMo>() {
        @Override
        public WeikeMo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), WeikeMo.class);
        }

        @Override
        public WeikeMo[] newArray(int size) {
            return new WeikeMo[size];
        }
    };
}
