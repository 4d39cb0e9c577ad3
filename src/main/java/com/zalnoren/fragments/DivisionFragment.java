/*
 * Shows the screen for one division of the current event: buttons for its teams, pools, brackets
 * and schedule, plus the division name. onActivityCreated reads the event from ViewHelper and
 * shows each optional button only when the event's flag allows it and, for pools and brackets, the
 * division has at least one. Each click listener builds its target fragment from the same division
 * field and passes it to EventActivity.updateView. setDivision must be called before the view is
 * created, because the setup and every listener dereference the division.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.data.Division;
import com.zalnoren.data.Event;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ViewHelper;

public class DivisionFragment extends BaseFragment {

    /**
     * Set by the caller through setDivision and read by onActivityCreated and all four listeners.
     */
    private Division division;

    public DivisionFragment() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Event event = ViewHelper.getViewEvent(getActivity());

        // With no current event nothing is wired, and the buttons keep whatever state the layout
        // gives them.
        if (event != null) {
            Button teams = (Button) getView().findViewById(R.id.button_teams);
            teams.setBackgroundColor(ViewHelper.getColor(getActivity()));
            teams.setOnClickListener(getTeams);
            // The participant type is pluralised by appending "s", so "Team" becomes "Teams".
            teams.setText(event.getParticipantType() + "s");

            Button pools = (Button) getView().findViewById(R.id.button_pools);
            // Pools need both the event's show flag and a positive pool count; otherwise the
            // button is set to GONE, which also removes its space in the layout.
            if (event.isShowPools() && division.getPools() > 0) {
                pools.setBackgroundColor(ViewHelper.getColor(getActivity()));
                pools.setOnClickListener(getPools);
                pools.setVisibility(LinearLayout.VISIBLE);
            } else {
                pools.setVisibility(LinearLayout.GONE);
            }

            Button brackets = (Button) getView().findViewById(R.id.button_brackets);
            if (event.isShowBrackets() && division.getBrackets() > 0) {
                brackets.setBackgroundColor(ViewHelper.getColor(getActivity()));
                brackets.setOnClickListener(getBrackets);
                brackets.setVisibility(LinearLayout.VISIBLE);
                // A count of 1 gives "Bracket" and 3 gives "Brackets"; only counts of 1 or more
                // reach this line because of the check above.
                brackets.setText("Bracket" + (division.getBrackets() <= 1 ? "" : "s"));
            } else {
                brackets.setVisibility(LinearLayout.GONE);
            }

            Button schedule = (Button) getView().findViewById(R.id.button_schedule);
            if (event.isShowSchedule()) {
                schedule.setBackgroundColor(ViewHelper.getColor(getActivity()));
                schedule.setOnClickListener(getSchedule);
                schedule.setVisibility(LinearLayout.VISIBLE);
            } else {
                schedule.setVisibility(LinearLayout.GONE);
            }

            TextView divisionName = (TextView) getView().findViewById(R.id.textview_team_division);
            // The name is shown only inside the event check, like the buttons.
            divisionName.setText(division.getName());
        }
    }

    public View.OnClickListener getTeams = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TeamsFragment teamsFragment = new TeamsFragment();
            teamsFragment.setDivision(division);
            ((EventActivity) getActivity()).updateView(teamsFragment);
        }
    };

    public View.OnClickListener getPools = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            StandingsFragment standingsFragment = new StandingsFragment();
            // The standings screen receives the pool count, name and id as separate values rather
            // than the Division object.
            standingsFragment.setPoolCount(division.getPools());
            standingsFragment.setDivisionName(division.getName());
            standingsFragment.setDivisionId(division.getId());
            ((EventActivity) getActivity()).updateView(standingsFragment);
        }
    };

    public View.OnClickListener getBrackets = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Exactly one bracket opens that bracket directly by division id; any other count,
            // which the visibility rule limits to two or more, shows the bracket list first.
            if (division.getBrackets() == 1) {
                BracketFragment bracketFragment = new BracketFragment();
                bracketFragment.setDivisionId(division.getId());
                ((EventActivity) getActivity()).updateView(bracketFragment);
            } else {
                DivisionBracketsFragment bracketsFragment = new DivisionBracketsFragment();
                bracketsFragment.setDivision(division);
                ((EventActivity) getActivity()).updateView(bracketsFragment);
            }
        }
    };

    public View.OnClickListener getSchedule = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The event is read again at click time rather than captured in onActivityCreated.
            Event event = ViewHelper.getViewEvent(getActivity());
            // A redirect URL on the event replaces the native schedule with a web page; otherwise
            // the dates list is scoped to this division.
            if (event.redirectUrl() != null) {
                WebFragment webFragment = new WebFragment();
                webFragment.setWebsite(event.redirectUrl());
                ((EventActivity) getActivity()).updateView(webFragment);
            } else {
                DatesFragment datesFragment = new DatesFragment();
                datesFragment.setDivisionId(division.getId());
                ((EventActivity) getActivity()).updateView(datesFragment);
            }
        }
    };

    @Override
    public int getDetailView() {
        return R.layout.division;
    }

    @Override
    public String getTitle() {
        // Null until setDivision has been called.
        if (division != null) {
            return division.getName();
        }
        return null;
    }

    public void setDivision(Division division) {
        this.division = division;
    }
}
