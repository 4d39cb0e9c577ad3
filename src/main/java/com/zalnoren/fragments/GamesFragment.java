/*
 * Turns the parsed response into a list of groups and gives each group its own section of game
 * rows, titled with the group's name. loadTableView parses the body, and buildSections reads the
 * groups back through getList. A tapped row opens a GameFragment for that game. Subclasses supply
 * the request through getUrl and the sort order through getOrder.
 */
package com.zalnoren.fragments;

import androidx.fragment.app.Fragment;

import com.zalnoren.adapters.GameRowListAdapter;
import com.zalnoren.adapters.SectionRowListAdapter;
import com.zalnoren.data.BaseEntity;
import com.zalnoren.data.Game;
import com.zalnoren.data.GroupList;
import com.zalnoren.utilities.ListArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Games in one section per group of the response; a tapped game opens its detail screen.
 */
public abstract class GamesFragment extends BaseGroupListFragment {

    /**
     * The order a subclass wants its games in. VenueGamesFragment, for example, returns DateTime
     * and passes it into its games address.
     */
    public abstract GameRowListAdapter.SortOrder getOrder();

    @Override
    public ListArray loadTableView() {
        return Game.getGames(activityContainer.parseResponse());
    }

    @Override
    public void buildSections(SectionRowListAdapter adapter) {
        for (BaseEntity entity : getList()) {
            // Each top-level entry is cast to a group, and each entry inside it to a game. An
            // entry of any other type throws ClassCastException.
            GroupList group = (GroupList) entity;
            List<Game> games = new ArrayList<>();

            for (BaseEntity game : group.getList()) {
                games.add((Game) game);
            }

            // Sections are added in the order the groups come in the response, with one row
            // adapter per group.
            adapter.addSection(group.getName(), new GameRowListAdapter(games, getActivity()));
        }
    }

    @Override
    public Fragment getDetailFragment(Object row) {
        GameFragment gameFragment = new GameFragment();
        gameFragment.setGame((Game) row);
        return gameFragment;
    }
}
