/*
 * Models a team and builds it from server JSON in three shapes: a flat "List" array (getTeams),
 * division groups that each hold a "List" (getTeamsByDivision), and single objects (getTeam).
 * getTeam does all the field mapping, and the two list parsers and TournamentTeam call it. The
 * list methods only walk arrays and print parse errors instead of throwing. writeToParcel and the
 * Parcel constructor carry all thirteen fields in one shared order.
 */
package com.zalnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team extends BaseEntity
{
    private int Id;

    private String name;

    private String division;

    private String city;

    private String state;

    private String headCoachName;

    private String logoImage;

    private String headCoachTypeName;

    private int divisionId;

    private int eventId;

    private int pools;

    private int brackets;

    private boolean showRoster;

    /**
     * Android rebuilds Team instances through this field, and createFromParcel hands off to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public Team createFromParcel(Parcel parcel)
        {
            return new Team(parcel);
        }

        public Team[] newArray(int i)
        {
            return new Team[i];
        }
    };

    /**
     * Write order: id, name, division, city, state, divisionId, pools, brackets, eventId, then the
     * head coach name, logo, head coach type and the roster flag. The Parcel constructor reads in
     * exactly this order. Moving one line on either side puts values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(getId());
        parcel.writeString(getName());
        parcel.writeString(getDivision());
        parcel.writeString(getCity());
        parcel.writeString(getState());
        parcel.writeInt(getDivisionId());
        parcel.writeInt(getPools());
        parcel.writeInt(getBrackets());
        parcel.writeInt(getEventId());
        parcel.writeString(getHeadCoachName());
        parcel.writeString(getLogoImage());
        parcel.writeString(getHeadCoachTypeName());
        // The boolean goes into the parcel as a single byte, 1 or 0, and the constructor treats
        // only 1 as true.
        parcel.writeByte((byte) (isShowRoster() ? 1 : 0));
    }

    public Team(Parcel parcel)
    {
        setId(parcel.readInt());
        setName(parcel.readString());
        setDivision(parcel.readString());
        setCity(parcel.readString());
        setState(parcel.readString());
        setDivisionId(parcel.readInt());
        setPools(parcel.readInt());
        setBrackets(parcel.readInt());
        setEventId(parcel.readInt());
        setHeadCoachName(parcel.readString());
        setLogoImage(parcel.readString());
        setHeadCoachTypeName(parcel.readString());
        setShowRoster(parcel.readByte() == 1);
    }

    public Team()
    {
    }


    /**
     * A null object gives an empty list, and a missing "List" key leaves data as an empty array,
     * so nothing is added. An element that is not an object reaches getTeam as an empty object and
     * still yields a Team with default values, so the result has one entry for each array element.
     */
    public static ListArray<BaseEntity> getTeams(JSONObject jsonObject)
    {
        ListArray<BaseEntity> teams = new ListArray<>();
        if (jsonObject != null)
        {
            JSONArray data = new JSONArray();
            try
            {
                data = jsonObject.getJSONArray("List");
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

                teams.add(getTeam(currentData));
            }
        }

        return teams;

    }

    /**
     * Reads "Groups", where each group has a "Name" and a "List" of team objects, and returns one
     * GroupList for each group whose Name can be read. A group without "List" still appears, with
     * an empty list. An unreadable group element leaves currentData empty, so the Name lookup
     * throws and that group is dropped.
     */
    public static ListArray<GroupList> getTeamsByDivision(JSONObject jsonObj)
    {
        ListArray<GroupList> groups = new ListArray<>();
        if (jsonObj != null)
        {
            JSONObject currentData = new JSONObject();
            JSONArray data = new JSONArray();
            JSONObject currentTeamData = null;
            JSONArray dataTeams = new JSONArray();
            try
            {
                data = jsonObj.getJSONArray("Groups");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            for (int i = 0; i < data.length(); i++)
            {
                ListArray<BaseEntity> list = new ListArray<>();
                // Both are reset on every pass so that a failed lookup cannot reuse the previous
                // group's object or team array.
                currentData = new JSONObject();
                dataTeams = new JSONArray();
                try
                {
                    currentData = data.getJSONObject(i);
                    dataTeams = currentData.getJSONArray("List");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                for (int j = 0; j < dataTeams.length(); j++)
                {
                    currentTeamData = null;

                    try
                    {
                        // Only a failure here skips a team, because getTeam catches its own
                        // exceptions.
                        currentTeamData = dataTeams.getJSONObject(j);

                        list.add(getTeam(currentTeamData));
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                GroupList group = new GroupList();
                try
                {
                    group.setName(currentData.getString("Name"));
                    group.setList(list);

                    groups.add(group);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return groups;
    }

    /**
     * Fills the fields in the order shown and stops at the first required key (Id, Name, Division,
     * DivisionId, EventId, ShowRoster) that is missing or of the wrong type. Every field after
     * that keeps its default of 0, null or false, and the partly filled Team is still returned,
     * never null. For example, an object with Id 7 and no Name gives a Team whose id is 7 and
     * whose other fields are unset.
     */
    public static Team getTeam(JSONObject currentData)
    {
        Team team = new Team();
        try
        {
            team.setId(currentData.getInt("Id"));
            team.setName(currentData.getString("Name"));
            team.setDivision(currentData.getString("Division"));
            // isNull is true both for an absent key and for an explicit JSON null, so each
            // optional key is read only when it carries a value.
            if (!currentData.isNull("City"))
            {
                team.setCity(currentData.getString("City"));
            }
            if (!currentData.isNull("StateRegion"))
            {
                team.setState(currentData.getString("StateRegion"));
            }
            team.setDivisionId(currentData.getInt("DivisionId"));
            team.setEventId(currentData.getInt("EventId"));
            team.setShowRoster(currentData.getBoolean("ShowRoster"));
            if (!currentData.isNull("Pools"))
            {
                team.setPools(currentData.getInt("Pools"));
            }
            if (!currentData.isNull("Brackets"))
            {
                team.setBrackets(currentData.getInt("Brackets"));
            }
            if (!currentData.isNull("LogoUrl"))
            {
                team.setLogoImage(currentData.getString("LogoUrl"));
            }
            // When HeadCoach is present it must hold both Name and TypeName. If Name is missing,
            // the exception also leaves the type name unset, while the fields already read stay
            // filled.
            if (!currentData.isNull("HeadCoach"))
            {
                team.setHeadCoachName(currentData.getJSONObject("HeadCoach").getString("Name"));
                team.setHeadCoachTypeName(currentData.getJSONObject("HeadCoach").getString("TypeName"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return team;
    }

    public int getBrackets()
    {
        return brackets;
    }

    public String getCity()
    {
        return city;
    }

    public String getDivision()
    {
        return division;
    }

    public int getDivisionId()
    {
        return divisionId;
    }

    public int getEventId()
    {
        return eventId;
    }

    public String getHeadCoachName()
    {
        return headCoachName;
    }

    public String getHeadCoachTypeName()
    {
        return headCoachTypeName;
    }

    public int getId()
    {
        return Id;
    }

    public String getLogoImage()
    {
        return logoImage;
    }

    public String getName()
    {
        return name;
    }

    public int getPools()
    {
        return pools;
    }

    public String getState()
    {
        return state;
    }

    public boolean isShowRoster()
    {
        return showRoster;
    }

    public void setBrackets(int brackets)
    {
        this.brackets = brackets;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setDivision(String division)
    {
        this.division = division;
    }

    public void setDivisionId(int divisionId)
    {
        this.divisionId = divisionId;
    }

    public void setEventId(int eventId)
    {
        this.eventId = eventId;
    }

    public void setHeadCoachName(String headCoachName)
    {
        this.headCoachName = headCoachName;
    }

    public void setHeadCoachTypeName(String headCoachTypeName)
    {
        this.headCoachTypeName = headCoachTypeName;
    }

    public void setId(int id)
    {
        Id = id;
    }

    public void setLogoImage(String logoImage)
    {
        this.logoImage = logoImage;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPools(int pools)
    {
        this.pools = pools;
    }

    public void setShowRoster(boolean showRoster)
    {
        this.showRoster = showRoster;
    }

    public void setState(String state)
    {
        this.state = state;
    }
}
