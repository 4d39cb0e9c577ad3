/*
 * Models a pool with an id, name and label plus its rules and its teams, built from JSON or
 * restored from a parcel. getPools walks the "List" array and passes each entry to getPool, which
 * delegates rules to PoolRule.getPoolRule and teams to PoolTeam.getPoolTeam. Parse failures are
 * printed and swallowed, so callers get partly filled pools rather than exceptions.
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

public class Pool extends BaseEntity {

    private int Id;
    private String label;
    private String name;
    private List<PoolRule> poolRules = new ArrayList<PoolRule>();
    /**
     * getPool never reads this from JSON; only the setter and the parcel fill it.
     */
    private String place;
    private List<PoolTeam> poolTeams = new ArrayList<PoolTeam>();

    public Pool() {
    }

    /**
     * Mirrors writeToParcel's order: id, name, label, pool teams, place, rules. Both lists are
     * appended into the field-initialized lists, each element rebuilt with its own class loader.
     */
    public Pool(Parcel parcel) {
        this.setId(parcel.readInt());
        this.setName(parcel.readString());
        this.setLabel(parcel.readString());
        parcel.readList(this.poolTeams, PoolTeam.class.getClassLoader());

        this.setPlace(parcel.readString());

        parcel.readList(this.poolRules, PoolRule.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.getId());
        parcel.writeString(this.getName());
        parcel.writeString(this.getLabel());
        parcel.writeList(this.getPoolTeams());


        parcel.writeString(this.getPlace());


        parcel.writeList(this.getPoolRules());
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Pool createFromParcel(Parcel source) {
            return new Pool(source);  //using parcelable constructor
        }

        @Override
        public Pool[] newArray(int size) {
            return new Pool[size];
        }
    };


    /**
     * Null input or a missing "List" gives an empty list. A slot that is not an object leaves
     * jo_inside as an empty JSONObject; getPool then fails on the missing Id and returns a blank
     * Pool with id 0, which is still added.
     */
    public static ListArray<BaseEntity> getPools(JSONObject jsonObject) {
        ListArray<BaseEntity> pools = new ListArray<BaseEntity>();

        if (jsonObject != null) {

            JSONArray jsonArr = new JSONArray();
            try {
                jsonArr = jsonObject.getJSONArray("List");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jo_inside = new JSONObject();
                try {
                    jo_inside = jsonArr.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Pool pool = getPool(jo_inside);
                pools.add(pool);
            }

        }

        return pools;
    }


    /**
     * Id is required: without it nothing else is read. Name, Label and Rules are optional, and a
     * missing Teams key is caught locally. Rules are read before teams, so a rule entry that is
     * not an object throws to the outer catch and leaves the pool with no teams, though the pool
     * is still returned.
     */
    public static Pool getPool(JSONObject jo_inside) {
        Pool pool = new Pool();

        try {
            pool.setId(jo_inside.getInt("Id"));

            if (!jo_inside.isNull("Name")) {
                pool.setName(jo_inside.getString("Name"));

            }

            if (!jo_inside.isNull("Label")) {
                pool.setLabel(jo_inside.getString("Label"));
            }

            if (!jo_inside.isNull("Rules")) {
                JSONArray poolrules = new JSONArray();
                try {
                    poolrules = jo_inside.getJSONArray("Rules");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int indexPoolRules = 0; indexPoolRules < poolrules.length(); indexPoolRules++) {
                    PoolRule p1 = PoolRule.getPoolRule(poolrules.getJSONObject(indexPoolRules));
                    pool.getPoolRules().add(p1);
                }
            }

            JSONArray teams = new JSONArray();
            try {
                teams = jo_inside.getJSONArray("Teams");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            for (int j = 0; j < teams.length(); j++) {
                PoolTeam poolTeam = PoolTeam.getPoolTeam(teams.getJSONObject(j));

                pool.poolTeams.add(poolTeam);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pool;
    }


    public int getId() {
        return Id;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public List<PoolRule> getPoolRules() {
        return poolRules;
    }

    public List<PoolTeam> getPoolTeams() {
        return poolTeams;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPoolRules(List<PoolRule> poolRules) {
        this.poolRules = poolRules;
    }

    public void setPoolTeams(List<PoolTeam> poolTeams) {
        this.poolTeams = poolTeams;
    }
}
