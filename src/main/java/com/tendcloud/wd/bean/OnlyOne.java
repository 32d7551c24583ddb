/*
 * Parcelable bundle of an open id, an int param and an AdBean, so all three can cross a Parcel
 * together. The public constructor goes through the setters. The Parcel form writes the string,
 * then the int, then the AdBean as a nested Parcelable, and the Parcel constructor reads them back
 * in that order.
 */
package com.tendcloud.wd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlyOne implements Parcelable {

    private String openId;
    private int param;
    private AdBean adBean;

    public OnlyOne(String openId, int param, AdBean adBean) {
        setOpenId(openId);
        setParam(param);
        setAdBean(adBean);
    }

    public AdBean getAdBean() {
        return adBean;
    }

    public String getOpenId() {
        return openId;
    }

    public int getParam() {
        return param;
    }

    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setParam(int param) {
        this.param = param;
    }

    public static final Creator<OnlyOne> CREATOR = new Creator<OnlyOne>() {
        @Override
        public OnlyOne createFromParcel(Parcel in) {
            return new OnlyOne(in);
        }

        @Override
        public OnlyOne[] newArray(int size) {
            return new OnlyOne[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openId);
        dest.writeInt(this.param);
        // Written with its class name so readParcelable can rebuild it; a null AdBean is written
        // as null and read back as null.
        dest.writeParcelable(this.adBean, flags);
    }

    protected OnlyOne(Parcel in) {
        this.openId = in.readString();
        this.param = in.readInt();
        // AdBean's class loader is passed so the nested class can be found when reading.
        this.adBean = in.readParcelable(AdBean.class.getClassLoader());
    }
}
