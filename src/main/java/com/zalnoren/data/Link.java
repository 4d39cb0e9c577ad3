/*
 * Parses name and website link entries from a JSON array, and moves each link through a parcel as
 * two strings, website then name.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Link extends BaseEntity implements Parcelable {

    /**
     * Each element needs both Website and Name. If either key is missing, or the element is not an
     * object and so stays an empty JSONObject, that link is skipped while the rest are kept. A
     * null array gives an empty list.
     */
    public static ListArray<Link> getLinks(JSONArray jsonArray){
        ListArray<Link> list = new ListArray<>();

        if(jsonArray != null){
            JSONObject jsonObject;
            for(int i = 0; i < jsonArray.length(); i++){
                jsonObject = new JSONObject();
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                } catch (JSONException ex){
                    ex.printStackTrace();
                }

                try{
                    Link link = new Link();
                    link.setWebsite(jsonObject.getString("Website"));
                    link.setName(jsonObject.getString("Name"));

                    list.add(link);
                } catch(JSONException ex){
                    ex.printStackTrace();
                }
            }
        }

        return list;
    }


    public Link(){}

    /**
     * Reads website then name, the order writeToParcel writes them; changing the order on one side
     * only would swap the two values.
     */
    public Link(Parcel in) {
        setWebsite(in.readString());
        setName(in.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getWebsite());
        parcel.writeString(getName());
    }

    /**
     * Rebuilds Links from parcels through the Parcel constructor.
     */
    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    private String website;
    private String name;


    public String getName(){
        return name;
    }

    public String getWebsite(){
        return website;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setWebsite(String website){
        this.website = website;
    }
}
