/*
 * A Parcelable record of a teacher's application: identity details, photo URLs, level, price,
 * recommendation flag and status. writeToParcel and the Parcel constructor must read and write the
 * fields in the same order, with the strings first, then the boxed numbers, then status, and id
 * last.
 */
package com.abc.agency.baseui.ui.activity.weitalk;

import android.os.Parcel;
import android.os.Parcelable;

public class WeiTalkTeacherMo implements Parcelable {
  /**
   * Boxed fields may be null and are therefore written with writeValue, which keeps null across
   * the parcel.
   */
  public Long id;
  public String name;
  public String contactInformation;
  public String phoneCode;
  public String idCardNo;
  public String cardFaceFileUrl;
  public String cardOppositeFileUrl;
  public String teacherCertificateFileUrl;
  public Integer level;
  public Double subscribePrice;
  public Integer isRecommend;
  /**
   * A primitive that defaults to 0; the detail form treats 0 and 1 as read-only.
   */
  public int status;

  public WeiTalkTeacherMo() {
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeString(this.contactInformation);
    dest.writeString(this.phoneCode);
    dest.writeString(this.idCardNo);
    dest.writeString(this.cardFaceFileUrl);
    dest.writeString(this.cardOppositeFileUrl);
    dest.writeString(this.teacherCertificateFileUrl);
    dest.writeValue(this.level);
    dest.writeValue(this.subscribePrice);
    dest.writeValue(this.isRecommend);
    dest.writeInt(this.status);
    // id goes last, so it must also be read last in the Parcel constructor.
    dest.writeValue(this.id);
  }

  protected WeiTalkTeacherMo(Parcel in) {
    this.name = in.readString();
    this.contactInformation = in.readString();
    this.phoneCode = in.readString();
    this.idCardNo = in.readString();
    this.cardFaceFileUrl = in.readString();
    this.cardOppositeFileUrl = in.readString();
    this.teacherCertificateFileUrl = in.readString();
    this.level = (Integer) in.readValue(Integer.class.getClassLoader());
    this.subscribePrice = (Double) in.readValue(Double.class.getClassLoader());
    this.isRecommend = (Integer) in.readValue(Integer.class.getClassLoader());
    this.status = in.readInt();
    this.id = (Long) in.readValue(Long.class.getClassLoader());
  }

  /**
   * Rebuilds instances through the protected Parcel constructor, which reads fields in the order
   * writeToParcel writes them.
   */
  public static final Parcelable.Creator<WeiTalkTeacherMo> CREATOR = new Parcelable.Creator<WeiTalkTeacherMo>() {
    @Override
    public WeiTalkTeacherMo createFromParcel(Parcel source) {
      return new WeiTalkTeacherMo(source);
    }

    @Override
    public WeiTalkTeacherMo[] newArray(int size) {
      return new WeiTalkTeacherMo[size];
    }
  };
}
