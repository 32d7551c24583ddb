/*
 * Parcelable holder for one ad's settings: a rate, an open time, a limit, can-open, free and
 * hidden flags, and a show rate that defaults to 1.0. toString renders the fields as JSON text.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.tendcloud.wd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdBean implements Parcelable {

    private float rate;
    private long openTime;
    private int limit;
    private boolean canOpen;
    private boolean free;
    private boolean hide;
    /**
     * The 1.0 default applies only to beans built with the no-arg constructor; a bean read from a
     * Parcel takes whatever value was written.
     */
    private float showRate = 1.0f;

    @Override
    public String toString() {
        // Built by string concatenation; every field is a number or a boolean, so no quoting is
        // needed. A new bean prints as
        // {"rate":0.0,"openTime":0,"limit":0,"canOpen":false,"free":false,"hide":false,"showRate":1.0}.
        return "{\"rate\":" + rate
            + ",\"openTime\":" + openTime
            + ",\"limit\":" + limit
            + ",\"canOpen\":" + canOpen
            + ",\"free\":" + free
            + ",\"hide\":" + hide
            + ",\"showRate\":" + showRate + "}";
    }


    public AdBean() {
    }

    public int getLimit() {
        return limit;
    }

    public long getOpenTime() {
        return openTime;
    }

    public float getRate() {
        return rate;
    }

    public float getShowRate() {
        return showRate;
    }

    public boolean isCanOpen() {
        return canOpen;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isHide() {
        return hide;
    }

    public void setCanOpen(boolean canOpen) {
        this.canOpen = canOpen;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setShowRate(float showRate) {
        this.showRate = showRate;
    }

    public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
        @Override
        public AdBean createFromParcel(Parcel in) {
            return new AdBean(in);
        }

        @Override
        public AdBean[] newArray(int size) {
            return new AdBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.rate);
        dest.writeLong(this.openTime);
        dest.writeInt(this.limit);
        // Each boolean becomes one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte(this.canOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hide ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.showRate);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: float, long, int, three bytes, float.
     * Changing one side alone shifts every later field.
     */
    protected AdBean(Parcel in) {
        this.rate = in.readFloat();
        this.openTime = in.readLong();
        this.limit = in.readInt();
        this.canOpen = in.readByte() != 0;
        this.free = in.readByte() != 0;
        this.hide = in.readByte() != 0;
        this.showRate = in.readFloat();
    }
}
