/*
 * Models a player record, built from JSON responses or restored from an Android Parcel.
 * getTeamRoster walks a flat "List" array and getGameRoster walks a "Groups" array of named lists;
 * both hand each entry to getPlayer, which fills what it can and returns the player even when
 * parsing stops part way. writeToParcel and the Parcel constructor must keep the same field order,
 * because the parcel carries no field names. Statistics are not part of that parcel form, so a
 * restored player has null statistics. Parse errors are printed and swallowed rather than thrown.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Player extends BaseEntity implements Serializable {

    private String division;
    private String firstName;
    private int Id;
    private String lastName;
    /**
     * Starts as an empty list so the Parcel constructor can read into it and getPlayer can append
     * to it without a null check.
     */
    private List<Meta> metas = new ArrayList<Meta>();

    private String number;
    private String profileImage;

    /**
     * Stays null unless the JSON has a non-null "Statistics" object; writeToParcel does not write
     * it.
     */
    private Statistic statistics;
    private String team;
    private int teamId;

    public Player() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, first name, last name,
     * number, profile image, metas, team, division, team id. Changing one side without the other
     * shifts every later value.
     */
    public Player(Parcel parcel) {
        this.setId(parcel.readInt());
        this.setFirstName(parcel.readString());
        this.setLastName(parcel.readString());
        this.setNumber(parcel.readString());
        this.setProfileImage(parcel.readString());
        // Appends into the list made by the field initializer, using Meta's class loader to
        // rebuild the elements.
        parcel.readList(this.metas, Meta.class.getClassLoader());
        this.setTeam(parcel.readString());
        this.setDivision(parcel.readString());
        this.setTeamId(parcel.readInt());

    }

    /**
     * Joins first and last name with one space, e.g. "Ann" and "Lee" give "Ann Lee"; a missing
     * part comes out as the text null, so a player with only a first name yields "Ann null".
     */
    public String getName() {
        return (firstName + " " + lastName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.getId());
        dest.writeString(this.getFirstName());
        dest.writeString(this.getLastName());
        dest.writeString(this.getNumber());
        dest.writeString(this.getProfileImage());
        dest.writeList(this.getMetas());
        dest.writeString(this.getTeam());
        dest.writeString(this.getDivision());
        dest.writeInt(this.getTeamId());
    }

    /**
     * Raw-typed creator that Android uses to rebuild players and player arrays from a parcel,
     * delegating to the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Player createFromParcel(Parcel source) {
            return new Player(source);  //using parcelable constructor
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    /**
     * Parses the flat roster under the "List" key; a null input or a missing key gives an empty
     * list. If a slot is not an object, jo_inside stays null and getPlayer returns a blank Player,
     * which is still added in that slot's place.
     */
    public static ListArray<BaseEntity> getTeamRoster(JSONObject jsonObject) {
        ListArray<BaseEntity> players = new ListArray<BaseEntity>();

        if (jsonObject != null) {

            // Empty default so a missing "List" key leaves the loop with nothing to do.
            JSONArray jsonArr = new JSONArray();
            try {
                jsonArr = jsonObject.getJSONArray("List");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jo_inside = null;
                try {
                    jo_inside = jsonArr.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Player player = getPlayer(jo_inside);

                players.add(player);
            }

        }

        return players;
    }

    /**
     * Builds named player groups from the "Groups" array, each group object holding a "Name" and a
     * "List" of players. A player entry that is not an object is skipped. A group without "Name"
     * is dropped, because getString throws before setList and add run; a group with a name but no
     * "List" is kept with an empty player list. Example:
     * [{"Name":"Home","List":[{...},{...}]},{"List":[...]}] yields one group, Home, with two
     * players.
     */
    public static ListArray<GroupList> getGameRoster(JSONObject jsonObject) {
        ListArray<GroupList> groups = new ListArray<GroupList>();

        if (jsonObject != null) {

            JSONArray jsonArr = new JSONArray();
            try {
                jsonArr = jsonObject.getJSONArray("Groups");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < jsonArr.length(); i++) {
                ListArray<BaseEntity> players = new ListArray<BaseEntity>();
                // Empty defaults: if slot i is not an object, js stays empty and the missing Name
                // later drops this group.
                JSONObject jo_in = new JSONObject();
                JSONArray js = new JSONArray();
                try {
                    jo_in = jsonArr.getJSONObject(i);
                    js = jo_in.getJSONArray("List");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                for (int j = 0; j < js.length(); j++) {
                    JSONObject jo_out = new JSONObject();
                    try {
                        jo_out = js.getJSONObject(j);
                        players.add(getPlayer(jo_out));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                GroupList group = new GroupList();
                try {
                    group.setName(jo_in.getString("Name"));
                    group.setList(players);
                    groups.add(group);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return groups;
    }

    /**
     * Fills a new Player from one JSON object; null gives a blank player. Id, FirstName, LastName
     * and ProfileUrl are required: the first one missing jumps to the outer catch, so fields
     * already set stay, everything after is skipped, and the partial player is still returned.
     * Number, Statistics, Team, Division and TeamId are read only when present and not JSON null.
     */
    public static Player getPlayer(JSONObject jo_inside) {
        Player player = new Player();

        if (jo_inside != null) {
            try {
                player.setId(jo_inside.getInt("Id"));
                player.setFirstName(jo_inside.getString("FirstName"));
                player.setLastName(jo_inside.getString("LastName"));
                player.setProfileImage(jo_inside.getString("ProfileUrl"));
                if (!jo_inside.isNull("Number")) {
                    player.setNumber(jo_inside.getString("Number"));
                }
                if (!jo_inside.isNull("Statistics")) {

                    player.setStatistics(Statistic.getStatistic(jo_inside.getJSONObject("Statistics")));
                }
                // A missing "Metas" key is caught locally so it does not stop the Team, Division
                // and TeamId reads; a meta entry that is not an object instead throws to the outer
                // catch and skips them.
                JSONArray metas = new JSONArray();
                try {
                    metas = jo_inside.getJSONArray("Metas");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                for (int m = 0; m < metas.length(); m++) {
                    player.getMetas().add(Meta.getMeta(metas.getJSONObject(m)));
                }


                if (!jo_inside.isNull("Team")) {
                    player.setTeam(jo_inside.getString("Team"));
                }

                if (!jo_inside.isNull("Division")) {
                    player.setDivision(jo_inside.getString("Division"));
                }

                // Without this key teamId keeps its default of 0.
                if (!jo_inside.isNull("TeamId")) {
                    player.setTeamId(jo_inside.getInt("TeamId"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return player;
    }

    public String getDivision() {
        return division;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return Id;
    }

    public String getLastName() {
        return lastName;
    }

    public List<Meta> getMetas() {
        return metas;
    }

    public String getNumber() {
        return number;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public Statistic getStatistics() {
        return statistics;
    }

    public String getTeam() {
        return team;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMetas(List<Meta> metas) {
        this.metas = metas;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setStatistics(Statistic statistics) {
        this.statistics = statistics;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
