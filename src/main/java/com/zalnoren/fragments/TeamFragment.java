/*
 * Shows one team given through setTeam, with the division label given through setDivision.
 * onActivityCreated builds the view only when a team is already set. getData is the data
 * callback's entry point and does nothing here, so a subclass that requests its team must call
 * buildView once the data is parsed. The roster button appears only when the team shows its
 * roster. It pushes a RosterFragment for the same team through the activity, which must implement
 * IActivityFragment.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnoren.activities.IActivityFragment;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Event;
import com.zalnoren.data.Team;
import com.zalnoren.library.R;

/**
 * One team: name, division, city and state, and head coach; the Roster button lists its players
 * when the team shows its roster.
 */
public class TeamFragment extends BaseFragment implements IDataCallback {

    private Team team;

    private Event event;

    private int divisionId;

    /**
     * Text shown as the team's division. If it is null, that text view is left empty.
     */
    private String division;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A team loaded by id is built once it arrives.
        if (team != null) {
            buildView();
        }
    }

    /**
     * Needs both a team and the view. Every field is read from team, so calling this before a team
     * is set throws.
     */
    public void buildView() {
        ((TextView) getView().findViewById(R.id.textview_team_name)).setText(team.getName());
        ((TextView) getView().findViewById(R.id.textview_team_division)).setText(division);

        String location = team.getCity();

        if (team.getState() != null) {
            // Joins city and state: "City" and "ST" give "City, ST". With no city the state is
            // shown alone, with no state the city alone, and with neither the location is null.
            location = location != null ? location + ", " + team.getState() : team.getState();
        }

        ((TextView) getView().findViewById(R.id.textview_team_location)).setText(location);

        // Without a coach name the coach text keeps whatever the layout holds. With one, the type
        // name comes first, as in "Coach: Name".
        if (team.getHeadCoachName() != null) {
            ((TextView) getView().findViewById(R.id.textview_team_coach))
                    .setText(team.getHeadCoachTypeName() + ": " + team.getHeadCoachName());
        }

        if (team.isShowRoster()) {
            View roster = getView().findViewById(R.id.button_roster);
            roster.setVisibility(View.VISIBLE);
            roster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RosterFragment rosterFragment = new RosterFragment();
                    // The roster screen gets the same Team object, not a copy.
                    rosterFragment.setTeam(team);
                    ((IActivityFragment) getActivity()).updateView(rosterFragment);
                }
            });
        }
    }

    /**
     * A team given through setTeam makes no request; subclasses that load one handle their own.
     */
    @Override
    public void getData(String key, String data) {
    }

    @Override
    public int getDetailView() {
        return R.layout.team;
    }

    @Override
    public String getTitle() {
        // Null until a team is set. ViewHelper.updateTitle keeps the current title when it is
        // given null.
        return team != null ? team.getName() : null;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public void setDivision(String division) {
        this.division = division;
    }
}
