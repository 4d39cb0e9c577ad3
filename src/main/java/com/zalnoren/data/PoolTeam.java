/*
 * Ties a team to its standing within a pool: position, place and any team-specific rules.
 * getPoolTeam fills it from JSON, delegating the nested team to Team.getTeam and each rule to
 * PoolRule.getPoolRule. The parcel methods carry the same four fields in one fixed order: team,
 * place, rules, position.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoolTeam extends BaseEntity {
    private String place;
    private List<PoolRule> poolRules = new ArrayList<PoolRule>();
    private String position;

    private Team team;

    /**
     * Place defaults to "-" so a team with no place in the JSON still shows a placeholder; the
     * Parcel constructor does not run this, so there place comes only from the parcel.
     */
    public PoolTeam() {
        place = "-";
    }

    public PoolTeam(Parcel parcel) {
        // readValue pairs with writeValue in writeToParcel, which records the value's type, so a
        // null team comes back as null; Team's class loader is needed to rebuild a non-null one.
        this.setTeam((Team) parcel.readValue(Team.class.getClassLoader()));
        this.setPlace(parcel.readString());
        parcel.readList(this.poolRules, PoolRule.class.getClassLoader());

        this.setPosition(parcel.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.getTeam());
        parcel.writeString(this.getPlace());
        parcel.writeList(this.getPoolRules());
        parcel.writeString(this.getPosition());
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public PoolTeam createFromParcel(Parcel source) {
            return new PoolTeam(source);  //using parcelable constructor
        }

        @Override
        public PoolTeam[] newArray(int size) {
            return new PoolTeam[size];
        }
    };

    /**
     * Every field is optional and read only when present and not JSON null, in the order Position,
     * Place, Team, Rules. A Team that is not an object, or a rule entry that is not an object,
     * stops parsing at that point; fields set before it stay and the object is still returned.
     */
    public static PoolTeam getPoolTeam(JSONObject jo_inside) {
        PoolTeam poolTeam = new PoolTeam();

        try {
            if (!jo_inside.isNull("Position")) {
                poolTeam.setPosition(jo_inside.getString("Position"));
            }

            if (!jo_inside.isNull("Place")) {
                poolTeam.setPlace(jo_inside.getString("Place"));
            }

            if (!jo_inside.isNull("Team")) {
                Team team = Team.getTeam(jo_inside.getJSONObject("Team"));
                poolTeam.setTeam(team);
            }

            if (!jo_inside.isNull("Rules")) {
                JSONArray rules = new JSONArray();
                try {
                    rules = jo_inside.getJSONArray("Rules");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                for (int z = 0; z < rules.length(); z++) {
                    PoolRule poolRule = PoolRule.getPoolRule(rules.getJSONObject(z));
                    poolTeam.getPoolRules().add(poolRule);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return poolTeam;
    }


    public String getPlace() {
        return place;
    }

    public List<PoolRule> getPoolRules() {
        return poolRules;
    }

    public String getPosition() {
        return position;
    }

    public Team getTeam() {
        return team;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPoolRules(List<PoolRule> poolRules) {
        this.poolRules = poolRules;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
