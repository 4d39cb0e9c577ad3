/*
 * Wraps a date string, taken from the Date key of each element in a JSON response's List array or
 * restored from a Parcel holding that one string.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Date extends BaseEntity {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Date createFromParcel(Parcel in) {
            return new Date(in);
        }

        @Override
        public Date[] newArray(int size) {
            return new Date[size];
        }
    };
    private String date;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the string is written, and the Parcel constructor reads it back.
        dest.writeString(getDate());
    }

    public Date(Parcel in) {
        setDate(in.readString());
    }

    public Date() {

    }

    /**
     * Returns an empty list for a null response or a missing List. Fetching the element and
     * reading Date share one try, so any element that is not an object or lacks Date is logged and
     * skipped. The string is kept as given, without parsing.
     */
    public static ListArray<BaseEntity> getDates(JSONObject response) {
        ListArray<BaseEntity> dates = new ListArray<>();

        if (response != null) {
            JSONArray array = new JSONArray();

            try {
                array = response.getJSONArray("List");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject object = array.getJSONObject(i);
                    Date date = new Date();

                    date.setDate(object.getString("Date"));

                    dates.add(date);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return dates;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
