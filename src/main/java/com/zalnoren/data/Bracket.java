/*
 * Describes a bracket with an id, name and url, parsed from the List array of a JSON response or
 * restored from a Parcel in the order writeToParcel uses.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bracket extends BaseEntity {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Bracket createFromParcel(Parcel in) {
            return new Bracket(in);
        }

        @Override
        public Bracket[] newArray(int size) {
            return new Bracket[size];
        }
    };
    private int Id;
    private String name;
    private String url;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeString(getUrl());
    }

    public Bracket(Parcel in) {
        setId(in.readInt());
        setName(in.readString());
        setUrl(in.readString());
    }

    public Bracket() {

    }

    /**
     * Returns an empty list for a null response or when List is missing. An element that is not an
     * object is replaced by an empty object, and getBracket still adds a Bracket for it, with id 0
     * and null name and url.
     */
    public static ListArray<BaseEntity> getBrackets(JSONObject response) {
        ListArray<BaseEntity> brackets = new ListArray<>();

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

                brackets.add(Bracket.getBracket(object));
            }
        }

        return brackets;
    }

    /**
     * Sets fields in order and stops at the first failing key, returning the partly filled bracket
     * rather than null; for example, if Name is missing, the id is set but name and url stay null.
     */
    public static Bracket getBracket(JSONObject object) {
        Bracket bracket = new Bracket();

        try {
            bracket.setId(object.getInt("Id"));
            bracket.setName(object.getString("Name"));
            bracket.setUrl(object.getString("Url"));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return bracket;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
