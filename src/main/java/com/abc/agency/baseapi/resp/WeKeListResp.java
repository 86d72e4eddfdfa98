/*
 * Holds one page of micro-lessons: data.content holds ContentBean items. ContentBean is also used
 * by itself as the item type of the search response. It is Parcelable because it writes itself as
 * one Gson JSON string and reads that string back, so all its fields cross a Parcel without code
 * for each field.
 */
package com.abc.agency.baseapi.resp;

import android.os.Parcel;
import android.os.Parcelable;
import com.abc.agency.baseapi.bean.BaseResponse;
import com.google.gson.Gson;
import java.util.List;

public class WeKeListResp extends BaseResponse {
    public DataBean data;

    public static class DataBean {
        public List<ContentBean> content;
    }

    /**
     * It is declared at the top level of this class, not inside DataBean, so other responses can
     * name it directly, as SearchAllResp does.
     */
    public static class ContentBean implements Parcelable {
        public long id;
        public int type;
        public String name;
        public String coverUrl;
        public String videoUrl;
        public String shareUrl;
        public String createTime;
        public String videoDuration;
        public int thumbUpTimes;
        public int browseTimes;
        public int thumbUpStatus;
        public int collectStatus;

        public ContentBean() {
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

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                // Reads the one string that writeToParcel wrote. Gson fills the fields by name,
                // and any field missing from the JSON keeps its default.
                return new Gson().fromJson(in.readString(), ContentBean.class);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
