/*
 * Holds a sponsor's name, logo, description, comments and website, parsed in bulk from a JSON
 * "List" or carried through a parcel as five strings in a fixed order. Unlike getTeamRoster and
 * getPools, getSponsors builds each sponsor inline and drops any entry that fails instead of
 * adding a blank one.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sponsor extends BaseEntity {

    private String name;
    private String logo;
    private String description;
    private String comments;
    private String website;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.getName());
        parcel.writeString(this.getLogo());
        parcel.writeString(this.getDescription());
        parcel.writeString(this.getComments());
        parcel.writeString(this.getWebsite());
    }

    /**
     * Reads back in writeToParcel's order: name, logo, description, comments, website.
     */
    public Sponsor(Parcel parcel) {
        this.setName(parcel.readString());
        this.setLogo(parcel.readString());
        this.setDescription(parcel.readString());
        this.setComments(parcel.readString());
        this.setWebsite(parcel.readString());
    }

    public Sponsor() {
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Sponsor createFromParcel(Parcel source) {
            return new Sponsor(source);  //using parcelable constructor
        }

        @Override
        public Sponsor[] newArray(int size) {
            return new Sponsor[size];
        }
    };


    /**
     * Null input or a missing "List" gives an empty list. Name is required: an entry without it,
     * or a slot that is not an object, throws before add and is skipped. Logo, Description,
     * Comments and Website are optional and stay null when absent or JSON null. Example:
     * [{"Name":"A"},{"Logo":"x"}] yields one sponsor, named A.
     */
    public static ListArray<BaseEntity> getSponsors(JSONObject jsonObject) {
        ListArray<BaseEntity> sponsors = new ListArray<BaseEntity>();

        if (jsonObject != null) {

            JSONArray jsonArr = new JSONArray();
            try {
                jsonArr = jsonObject.getJSONArray("List");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < jsonArr.length(); i++) {
                // Empty default so a slot that is not an object fails on the Name lookup below
                // instead of dereferencing null.
                JSONObject jo_inside = new JSONObject();
                try {
                    jo_inside = jsonArr.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //Working with data inside the array
                try {
                    Sponsor s = new Sponsor();

                    s.setName(jo_inside.getString("Name"));

                    if (!jo_inside.isNull("Logo"))
                        s.setLogo(jo_inside.getString("Logo"));

                    if (!jo_inside.isNull("Description"))
                        s.setDescription(jo_inside.getString("Description"));

                    if (!jo_inside.isNull("Comments"))
                        s.setComments(jo_inside.getString("Comments"));

                    if (!jo_inside.isNull("Website"))
                        s.setWebsite(jo_inside.getString("Website"));

                    sponsors.add(s);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return sponsors;
    }

    public String getComments() {
        return comments;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getWebsite() {
        return website;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
