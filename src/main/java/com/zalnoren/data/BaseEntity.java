package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of every entity. Subclasses that travel in a parcel override writeToParcel and give their
 * own CREATOR; the others write nothing.
 */
public abstract class BaseEntity implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
