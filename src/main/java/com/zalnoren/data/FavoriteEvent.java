/*
 * Holds the short form of an event, with only id, name, date, location and app id; it is parsed
 * from JSON and passed between Android components as a Parcelable. getEvents maps a JSON array
 * through getFavoriteEvent. writeToParcel and the Parcel constructor share one five-field order,
 * which CREATOR relies on to rebuild objects.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteEvent extends BaseEntity implements IEventRow {

    int id;
    String date;
    String name;
    private String location;
    private String appId;

    public FavoriteEvent() {
        super();
    }

    /**
     * A null array gives an empty list. Elements that are not JSON objects are skipped after their
     * stack trace is printed, so the result can be shorter than the input.
     */
    public static ListArray<BaseEntity> getEvents(JSONArray arr) {
        ListArray<BaseEntity> events = new ListArray<>();
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    events.add(getFavoriteEvent(arr.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return events;
    }

    /**
     * All five keys are required here, including pid, whereas Event reads pid only when present. A
     * missing key stops at that field, and the event is returned with the remaining fields unset.
     */
    public static FavoriteEvent getFavoriteEvent(JSONObject obj) {
        FavoriteEvent event = new FavoriteEvent();
        try {
            event.setId(obj.getInt("Id"));
            event.setName(obj.getString("Name"));
            event.setDate(obj.getString("Date"));
            event.setLocation(obj.getString("Location"));
            event.setAppId(obj.getString("pid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }

    /**
     * The order must stay id, name, date, location, appId, because the Parcel constructor reads
     * positionally.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeString(getDate());
        dest.writeString(getLocation());
        dest.writeString(getAppId());
    }

    public final static Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public FavoriteEvent createFromParcel(Parcel in) {
            return new FavoriteEvent(in);
        }

        @Override
        public FavoriteEvent[] newArray(int size) {
            return new FavoriteEvent[size];
        }
    };

    /**
     * Mirrors writeToParcel's order; a mismatch would put strings into the wrong fields.
     */
    public FavoriteEvent(Parcel in) {
        super();
        setId(in.readInt());
        setName(in.readString());
        setDate(in.readString());
        setLocation(in.readString());
        setAppId(in.readString());
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
