package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Street, city and state of a game or venue, read from the game or venue object itself.
 */
public class Address extends BaseEntity {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
    private String city;
    private String state;
    private String street;

    /**
     * Street, city, state: the order Address(Parcel) reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getStreet());
        dest.writeString(getCity());
        dest.writeString(getState());
    }

    public Address(Parcel in) {
        setStreet(in.readString());
        setCity(in.readString());
        setState(in.readString());
    }

    public Address() {

    }

    /**
     * All three keys are required; a missing one throws, and the caller drops what it was
     * reading.
     */
    public static Address getAddress(JSONObject object) throws JSONException {
        Address address = new Address();

        address.setStreet(object.getString("Address"));
        address.setCity(object.getString("City"));
        address.setState(object.getString("StateRegion"));

        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
