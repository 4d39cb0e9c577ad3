/*
 * Models a venue with an address and its courts, built by getVenues from a JSON "List". Address
 * parsing is handed to Address.getAddress, which receives the whole venue object. Each entry of
 * "Courts" becomes a Court that holds only an Id and a Name. Parcelling carries the id, name and
 * address, in that order.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Venue extends BaseEntity
{
    private int Id;

    private String name;

    private Address address;

    /**
     * Starts empty so that getVenues can append courts to the field directly.
     */
    private List<Court> courts = new ArrayList<>();

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Venue createFromParcel(Parcel parcel)
        {
            return new Venue(parcel);
        }

        public Venue[] newArray(int i)
        {
            return new Venue[i];
        }
    };

    public Venue()
    {
    }

    public Venue(Parcel parcel)
    {
        setId(parcel.readInt());
        setName(parcel.readString());
        // readValue needs the Address class loader to rebuild the nested object, and the order of
        // id, name and address must match writeToParcel.
        setAddress((Address) parcel.readValue(Address.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(getId());
        parcel.writeString(getName());
        parcel.writeValue(getAddress());
    }

    /**
     * A null object or a missing "List" key gives an empty list. Each venue needs Id, Name and a
     * "Courts" array, and every court needs Id and Name. Any failure there drops the whole venue,
     * not just one court. An unreadable element leaves currentData empty, so its Id lookup throws
     * and that element is skipped.
     */
    public static ListArray<BaseEntity> getVenues(JSONObject jsonObj)
    {
        ListArray<BaseEntity> venues = new ListArray<>();
        if (jsonObj != null)
        {
            JSONArray data = new JSONArray();
            try
            {
                data = jsonObj.getJSONArray("List");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            for (int i = 0; i < data.length(); i++)
            {
                JSONObject currentData = new JSONObject();
                try
                {
                    currentData = data.getJSONObject(i);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                try
                {
                    Venue venue = new Venue();
                    venue.setId(currentData.getInt("Id"));
                    venue.setName(currentData.getString("Name"));
                    venue.setAddress(Address.getAddress(currentData));

                    JSONArray courts = currentData.getJSONArray("Courts");
                    for (int j = 0; j < courts.length(); j++)
                    {
                        Court court = new Court();
                        court.setId(courts.getJSONObject(j).getInt("Id"));
                        court.setName(courts.getJSONObject(j).getString("Name"));

                        venue.courts.add(court);
                    }

                    venues.add(venue);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return venues;
    }

    public Address getAddress()
    {
        return address;
    }

    public List<Court> getCourts()
    {
        return courts;
    }

    public int getId()
    {
        return Id;
    }

    public String getName()
    {
        return name;
    }

    public void setAddress(Address address)
    {
        this.address = address;
    }

    public void setCourts(List<Court> courts)
    {
        this.courts = courts;
    }

    public void setId(int id)
    {
        Id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
