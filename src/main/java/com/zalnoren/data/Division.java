/*
 * Describes a division with an id, a name and counts of pools and brackets, parsed from the List
 * array of a JSON response or restored from a Parcel.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Division extends BaseEntity {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Division createFromParcel(Parcel in) {
            return new Division(in);
        }

        @Override
        public Division[] newArray(int size) {
            return new Division[size];
        }
    };
    private int brackets;
    private int Id;
    private String name;
    private int pools;

    /**
     * Writes id, name, pools, then brackets, which is the order the Parcel constructor reads, not
     * the order in which the fields are declared.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeInt(getPools());
        dest.writeInt(getBrackets());
    }

    public Division(Parcel in) {
        setId(in.readInt());
        setName(in.readString());
        setPools(in.readInt());
        setBrackets(in.readInt());
    }

    public Division() {

    }

    /**
     * Returns an empty list for a null response or a missing List. A non-object element becomes an
     * empty object, which fails at Id and is skipped. A division is added only when Id, Name,
     * Pools and Brackets all read; for example, an element without Brackets is dropped even though
     * its first three keys were valid.
     */
    public static ListArray<BaseEntity> getDivisions(JSONObject response) {
        ListArray<BaseEntity> divisions = new ListArray<>();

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
                    Division division = new Division();

                    division.setId(object.getInt("Id"));
                    division.setName(object.getString("Name"));
                    // Pools and Brackets are read with getInt, which accepts numeric strings; any
                    // other value throws, and the element is skipped.
                    division.setPools(object.getInt("Pools"));
                    division.setBrackets(object.getInt("Brackets"));

                    divisions.add(division);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return divisions;
    }

    public int getBrackets() {
        return brackets;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public int getPools() {
        return pools;
    }

    public void setBrackets(int brackets) {
        this.brackets = brackets;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPools(int pools) {
        this.pools = pools;
    }
}
