/*
 * Groups teams under a tournament name. getTournamentTeams treats every key of the incoming object
 * as a tournament name whose value is an array of team objects, and it passes each object to
 * Team.getTeam. The Parcel constructor and writeToParcel carry only the tournament string.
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

public class TournamentTeam extends BaseEntity
{
    private String tournament;
    /**
     * Starts as an empty list so that getTeams().add works on a new instance without a null check.
     */
    private List<Team> teams = new ArrayList<>();

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        @Override
        public TournamentTeam createFromParcel(Parcel parcel)
        {
            return new TournamentTeam(parcel);
        }

        public TournamentTeam[] newArray(int i)
        {
            return new TournamentTeam[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(getTournament());
    }

    public TournamentTeam(Parcel parcel)
    {
        setTournament(parcel.readString());
    }

    public TournamentTeam()
    {
    }

    /**
     * A key whose value is not an array, or an array that holds a non-object, throws inside the
     * try and drops that whole tournament, while the other keys are still processed. For example,
     * {"Spring":[{...},{...}],"Fall":"x"} yields one TournamentTeam: Spring with two teams.
     */
    public static ListArray<BaseEntity> getTournamentTeams(JSONObject jsonObj)
    {
        ListArray<BaseEntity> tournamentTeams = new ListArray<>();
        if (jsonObj != null)
        {
            // names() is null when the object has no keys
            JSONArray tournaments = jsonObj.names();
            if (tournaments == null)
            {
                return tournamentTeams;
            }

            JSONArray data;
            Team team;
            TournamentTeam tourTeam;

            for (int i = 0; i < tournaments.length(); i++)
            {
                try
                {
                    tourTeam = new TournamentTeam();
                    tourTeam.setTournament(tournaments.get(i).toString());

                    data = jsonObj.getJSONArray(tourTeam.getTournament());

                    for (int j = 0; j < data.length(); j++)
                    {
                        team = Team.getTeam(jsonObj.getJSONArray(tourTeam.getTournament()).getJSONObject(j));
                        tourTeam.getTeams().add(team);
                    }
                    tournamentTeams.add(tourTeam);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return tournamentTeams;
    }

    public List<Team> getTeams()
    {
        return teams;
    }

    public String getTournament()
    {
        return tournament;
    }

    public void setTeams(List<Team> teams)
    {
        this.teams = teams;
    }

    public void setTournament(String tournament)
    {
        this.tournament = tournament;
    }
}
