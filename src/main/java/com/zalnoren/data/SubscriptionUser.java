/*
 * Maps a user record between JSON, an Android Parcel and plain fields. getSubscriptionUsers turns
 * each array element into a SubscriptionUser, while writeToParcel and the Parcel constructor move
 * the name and then the id in one fixed order.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionUser extends BaseEntity
{
    private String name;

    private int id;

    /**
     * Android requires this static field to rebuild instances from a Parcel, and createFromParcel
     * hands off to the Parcel constructor so the read order lives in one place.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public SubscriptionUser createFromParcel(Parcel parcel)
        {
            return new SubscriptionUser(parcel);
        }

        public SubscriptionUser[] newArray(int i)
        {
            return new SubscriptionUser[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The name is written before the id, and the Parcel constructor must read them back in
        // that same order.
        parcel.writeString(getName());
        parcel.writeInt(getId());
    }

    public SubscriptionUser(Parcel parcel)
    {
        setName(parcel.readString());
        setId(parcel.readInt());
    }

    public SubscriptionUser()
    {
    }

    /**
     * A null array gives an empty list. An element that is not an object leaves data as an empty
     * object, so getString("Name") throws and that element is skipped. An element missing Name or
     * Id is likewise left out rather than added half filled.
     */
    public static ListArray<SubscriptionUser> getSubscriptionUsers(JSONArray jsonArray)
    {
        ListArray<SubscriptionUser> subscriptionUsers = new ListArray<>();
        if (jsonArray != null)
        {
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject data = new JSONObject();
                try
                {
                    data = jsonArray.getJSONObject(i);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                try
                {
                    SubscriptionUser subscriptionUser = new SubscriptionUser();
                    subscriptionUser.setName(data.getString("Name"));
                    subscriptionUser.setId(data.getInt("Id"));

                    subscriptionUsers.add(subscriptionUser);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return subscriptionUsers;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
