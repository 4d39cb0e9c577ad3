/*
 * Pairs a Player with user notes and a subscription flag and carries all three through a Parcel.
 * The Parcel constructor reads back notes, player and flag in the order writeToParcel writes them.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Because the class is also Serializable, Java serialization of it succeeds only if the value held
 * in player is serializable too.
 */
public class FavoritePlayer extends BaseEntity implements Serializable {

    private String notes;
    private Player player;
    private boolean subscribed;

    public FavoritePlayer() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getNotes());
        // writeValue tags the value with its kind so readValue can rebuild it using Player's class
        // loader; a null player comes back as null.
        dest.writeValue(getPlayer());
        dest.writeByte((byte) (isSubscribed() ? 1 : 0));
    }

    public final static Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public FavoritePlayer createFromParcel(Parcel in) {
            return new FavoritePlayer(in);
        }

        @Override
        public FavoritePlayer[] newArray(int size) {
            return new FavoritePlayer[size];
        }
    };

    public FavoritePlayer(Parcel in) {
        super();
        setNotes(in.readString());
        setPlayer((Player) in.readValue(Player.class.getClassLoader()));
        // The flag is one byte, 1 for true, matching the write side.
        setSubscribed(in.readByte() == 1);
    }

    public String getNotes() {
        return notes;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
