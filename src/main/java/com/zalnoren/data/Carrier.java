/*
 * Describes a carrier by name and email suffix, parsed from a JSON array or restored from a
 * Parcel. toString returns the name, so the carrier displays as that name wherever objects are
 * shown by their string form.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Carrier extends BaseEntity {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Carrier createFromParcel(Parcel in) {
            return new Carrier(in);
        }

        @Override
        public Carrier[] newArray(int size) {
            return new Carrier[size];
        }
    };
    private String emailSuffix;
    private String name;

    /**
     * Writes name, then email suffix; the Parcel constructor reads them in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeString(getEmailSuffix());
    }

    public Carrier(Parcel in) {
        setName(in.readString());
        setEmailSuffix(in.readString());
    }

    public Carrier() {

    }

    /**
     * Returns an empty list for a null array. An element that is not an object falls back to an
     * empty object, whose missing Name then throws and is caught. Such elements, and any lacking
     * Name or EmailSuffix, are skipped; for example, three elements with one bad one yield two
     * carriers.
     */
    public static ListArray<Carrier> getCarriers(JSONArray response) {
        ListArray<Carrier> carriers = new ListArray<>();

        if (response != null) {
            for (int i = 0; i < response.length(); i++) {
                JSONObject object = new JSONObject();

                try {
                    object = response.getJSONObject(i);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    Carrier carrier = new Carrier();

                    carrier.setName(object.getString("Name"));
                    carrier.setEmailSuffix(object.getString("EmailSuffix"));

                    carriers.add(carrier);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return carriers;
    }

    public String getEmailSuffix() {
        return emailSuffix;
    }

    public String getName() {
        return name;
    }

    public void setEmailSuffix(String emailSuffix) {
        this.emailSuffix = emailSuffix;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
