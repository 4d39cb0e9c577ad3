/*
 * Describes a sport by type, name, logo, website, default flag, scoring type and color. getSports
 * turns a JSON array into a list through getSport, and the parcel methods carry the same seven
 * values in one fixed order.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sport extends BaseEntity {

    private String color;
    /**
     * Backs isDefault() and setDefault(); filled from the JSON "Default" key.
     */
    private boolean isDefault;
    private String logo;
    private String name;
    private String scoringType;
    private int type;
    private String website;
    public Sport() {
    }

    /**
     * A null array gives an empty list. A slot that is not an object throws before add and is
     * skipped, so the result can be shorter than the array; getSport catches its own
     * JSONException, so sports with missing fields are still added.
     */
    public static ListArray<Sport> getSports(JSONArray jsonArray) {
        ListArray<Sport> sports = new ListArray<Sport>();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    Sport sport = getSport(jsonArray.getJSONObject(i));
                    sports.add(sport);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return sports;
    }

    /**
     * All seven keys are required and read in the order Type, Name, Logo, Website, Default,
     * ScoringType, Color; the first missing or mistyped one ends parsing, leaving that field and
     * all later ones at their defaults. Example: an object lacking "Logo" yields a sport with type
     * and name set, logo, website, scoring type and color null, and the flag false.
     */
    public static Sport getSport(JSONObject jsonObject) {
        Sport sport = new Sport();
        try {
            sport.setType(jsonObject.getInt("Type"));
            sport.setName(jsonObject.getString("Name"));
            sport.setLogo(jsonObject.getString("Logo"));
            sport.setWebsite(jsonObject.getString("Website"));
            sport.setDefault(jsonObject.getBoolean("Default"));
            sport.setScoringType(jsonObject.getString("ScoringType"));
            sport.setColor(jsonObject.getString("Color"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sport;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.getType());
        parcel.writeString(this.getName());
        parcel.writeString(this.getLogo());
        parcel.writeString(this.getWebsite());
        // The flag travels as one byte, 1 for true and 0 for false; the Parcel constructor treats
        // only 1 as true.
        parcel.writeByte((byte) (this.isDefault() ? 1 : 0));
        parcel.writeString(this.getScoringType());
        parcel.writeString(this.getColor());
    }

    /**
     * Reads in writeToParcel's order: type, name, logo, website, default byte, scoring type,
     * color.
     */
    public Sport(Parcel parcel) {
        this.setType(parcel.readInt());
        this.setName(parcel.readString());
        this.setLogo(parcel.readString());
        this.setWebsite(parcel.readString());
        this.setDefault(parcel.readByte() == 1);
        this.setScoringType(parcel.readString());
        this.setColor(parcel.readString());
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Sport createFromParcel(Parcel source) {
            return new Sport(source);  //using parcelable constructor
        }

        @Override
        public Sport[] newArray(int size) {
            return new Sport[size];
        }
    };

    public String getColor() {
        return color;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getScoringType() {
        return scoringType;
    }

    public int getType() {
        return type;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScoringType(String scoringType) {
        this.scoringType = scoringType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
