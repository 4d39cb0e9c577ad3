/*
 * Lists one team's roster from the host's parsed response. Tapping a row opens a PlayerFragment
 * for that Player. setTeam must be called first, because getUrl and getTitle return null while no
 * team is set.
 */
package com.zalnoren.fragments;

import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.zalnoren.adapters.TeamPlayerRowListAdapter;
import com.zalnoren.data.Player;
import com.zalnoren.data.Team;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Urls;

import java.util.List;

public class RosterFragment extends BaseListFragment {

    private Team team;

    @Override
    public Fragment getDetailFragment(Object obj) {
        PlayerFragment pf = new PlayerFragment();
        pf.setPlayer((Player) obj);
        return pf;
    }

    @Override
    public ListArray loadTableView() {
        return Player.getTeamRoster(activityContainer.parseResponse());
    }

    @Override
    public ListAdapter getAdapter(List myList) {
        return new TeamPlayerRowListAdapter(myList, getActivity());
    }

    @Override
    public String getUrl() {
        // With no team there is no URL to load.
        return team != null ? Urls.getTeamRosterUrl(team.getId(), getActivity()) : null;
    }

    @Override
    public String getTitle() {
        return team != null ? team.getName() + " Roster" : null;
    }

    @Override
    public Object findDataInRow(Object row) {
        return row;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
