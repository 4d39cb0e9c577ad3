package com.zalnoren.fragments;

import android.view.View;
import android.widget.Filterable;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.adapters.SectionRowListAdapter;
import com.zalnoren.adapters.TeamRowListAdapter;
import com.zalnoren.adapters.TeamSectionRowListAdapter;
import com.zalnoren.data.BaseEntity;
import com.zalnoren.data.Event;
import com.zalnoren.data.GroupList;
import com.zalnoren.data.Team;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Urls;

import java.util.ArrayList;
import java.util.List;

/**
 * Always a root screen, with search turned on from construction.
 */
public class EventTeamsFragment extends BaseGroupListFragment {

    /**
     * Passed on to each TeamFragment and set only through setEvent; the URL, titles and hint use
     * getEvent instead.
     */
    protected Event event;

    public EventTeamsFragment() {
        super();
        enableSearch(true);
    }

    @Override
    public String getSearchViewHint() {
        Event event = getEvent();
        // With no event it falls back to "Participant name"; with the type "Team" the hint is
        // "Team name".
        return ((event != null) ? event.getParticipantType() : "Participant") + " name";
    }

    @Override
    public Fragment getDetailFragment(Object row) {
        TeamFragment teamFragment = new TeamFragment();
        Team team = (Team) row;
        teamFragment.setTeam(team);
        teamFragment.setEvent(event);
        teamFragment.setDivisionId(team.getDivisionId());
        teamFragment.setDivision(team.getDivision());
        // The division id and division come from the team row itself, not from this screen.
        return teamFragment;
    }

    @Override
    public String getTitle() {
        Event event = getEvent();
        // Pluralised by appending "s", for example "Teams", or "Participants" with no event.
        return ((event != null) ? event.getParticipantType() : "Participant") + "s";
    }

    @Override
    protected Filterable getFilterAdapter() {
        // The cast relies on the list's adapter being the one made by createAdapter.
        return (TeamSectionRowListAdapter)getListView().getAdapter();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((BaseActivity)getActivity()).updateView(getDetailFragment(getListAdapter().getItem(position)));
    }

    @Override
    public SectionRowListAdapter createAdapter() {
        return new TeamSectionRowListAdapter(getActivity());
    }

    @Override
    public void buildSections(SectionRowListAdapter sectionedAdapter) {
        // Every top-level entity must be a GroupList whose members are Teams, as loadTableView
        // builds them by division.
        for (BaseEntity group : getList()) {
            List<Team> teamList = new ArrayList<Team>();
            for (BaseEntity team : ((GroupList)group).getList()) {
                teamList.add((Team)team);
            }
            TeamRowListAdapter teamadapter = new TeamRowListAdapter(teamList, getActivity());
            // Sections follow the order of the groups in the response, each titled with its group
            // name and backed by its own adapter.
            sectionedAdapter.addSection(((GroupList)group).getName(), teamadapter);
        }
    }

    @Override
    public ListArray loadTableView() {
        return Team.getTeamsByDivision(activityContainer.parseResponse());
    }

    @Override
    public String getUrl() {
        Event event = getEvent();
        if (event != null) {
            return Urls.getEventTeamsUrl(null, event.getId(), getActivity());
        }
        // Null when there is no current event.
        return null;
    }

    @Override
    public boolean isRoot() {
        return true;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
