/*
 * Holds six integer game counts (assists, blocks, rebounds, steals, points, turnovers), using -1
 * for any count that was not supplied. Player.getPlayer builds one from a player's "Statistics"
 * object through getStatistic. The parcel methods carry the six counts in one fixed order shared
 * by both sides.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Statistic extends BaseEntity implements Serializable {

    private int assists;
    private int blocks;
    private int rebounds;
    private int steals;
    private int points;
    private int turnovers;
    /**
     * -1 marks a count as not supplied, so callers can tell an absent stat from a real zero.
     */
    public Statistic() {
        this.assists = -1;
        this.blocks = -1;
        this.rebounds = -1;
        this.steals = -1;
        this.points = -1;
        this.turnovers = -1;
    }
    /**
     * Writes assists, blocks, points, rebounds, steals, turnovers; this order differs from the
     * field declarations but must match the Parcel constructor below.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.getAssists());
        dest.writeInt(this.getBlocks());
        dest.writeInt(this.getPoints());
        dest.writeInt(this.getRebounds());
        dest.writeInt(this.getSteals());
        dest.writeInt(this.getTurnovers());
    }
    public Statistic(Parcel parcel) {
        this.setAssists(parcel.readInt());
        this.setBlocks(parcel.readInt());
        this.setPoints(parcel.readInt());
        this.setRebounds(parcel.readInt());
        this.setSteals(parcel.readInt());
        this.setTurnovers(parcel.readInt());
    }
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Statistic createFromParcel(Parcel source) {
            return new Statistic(source);  //using parcelable constructor
        }

        @Override
        public Statistic[] newArray(int size) {
            return new Statistic[size];
        }
    };
    /**
     * Null gives a Statistic with every count at -1. Each key is optional, and an absent or JSON
     * null value leaves -1. A value that getInt cannot read throws to the catch, so that count and
     * every later one keep -1. Example: {"Assists":3,"Points":null,"Steals":2} gives assists 3,
     * points -1, steals 2 and the rest -1.
     */
    public static Statistic getStatistic(JSONObject jo_inside) {
        Statistic s = new Statistic();
        if (jo_inside != null) {
            try {
                if (!jo_inside.isNull("Assists"))
                    s.setAssists(jo_inside.getInt("Assists"));
                if (!jo_inside.isNull("Blocks"))
                    s.setBlocks(jo_inside.getInt("Blocks"));
                if (!jo_inside.isNull("Points"))
                    s.setPoints(jo_inside.getInt("Points"));
                if (!jo_inside.isNull("Rebounds"))
                    s.setRebounds(jo_inside.getInt("Rebounds"));
                if (!jo_inside.isNull("Steals"))
                    s.setSteals(jo_inside.getInt("Steals"));
                if (!jo_inside.isNull("Turnovers"))
                    s.setTurnovers(jo_inside.getInt("Turnovers"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return s;
    }
    public int getAssists() {
        return assists;
    }
    public int getBlocks() {
        return blocks;
    }
    public int getPoints() {
        return points;
    }
    public int getRebounds() {
        return rebounds;
    }
    public int getSteals() {
        return steals;
    }
    public int getTurnovers() {
        return turnovers;
    }
    public void setAssists(int assists) {
        this.assists = assists;
    }
    public void setBlocks(int blocks) {
        this.blocks = blocks;
    }
    public void setPoints(int points) {
        this.points = points;
    }
    public void setRebounds(int rebounds) {
        this.rebounds = rebounds;
    }
    public void setSteals(int steals) {
        this.steals = steals;
    }
    public void setTurnovers(int turnovers) {
        this.turnovers = turnovers;
    }
}
