/*
 * Describes a court by id and name, parsed from the List array of a JSON response or restored from
 * a Parcel that stores the id, then the name.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Court extends BaseEntity {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Court createFromParcel(Parcel in) {
            return new Court(in);
        }

        @Override
        public Court[] newArray(int size) {
            return new Court[size];
        }
    };
    private int Id;
    private String name;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeString(getName());
    }

    public Court(Parcel in) {
        setId(in.readInt());
        setName(in.readString());
    }

    public Court() {

    }

    /**
     * Returns an empty list for a null response, or when List is missing or not an array. An
     * element that is not an object becomes an empty object, whose getInt("Id") throws and is
     * caught, so it is skipped. Elements missing Id or Name are skipped the same way. Results are
     * typed BaseEntity.
     */
    public static ListArray<BaseEntity> getCourts(JSONObject response) {
        ListArray<BaseEntity> courts = new ListArray<>();

        if (response != null) {
            JSONArray array = new JSONArray();

            try {
                array = response.getJSONArray("List");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = new JSONObject();

                try {
                    object = array.getJSONObject(i);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    Court court = new Court();

                    court.setId(object.getInt("Id"));
                    court.setName(object.getString("Name"));

                    // The court is added only after both keys are read, so no partly filled court
                    // reaches the list.
                    courts.add(court);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return courts;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
