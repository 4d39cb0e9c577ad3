/*
 * Shows the rosters of one game as a sectioned list. The list has one section per GroupList, and
 * each section's rows use a RosterRowListAdapter. While loading, it scans the players for
 * statistics and reveals the statistics table when any player has them. Rows have no detail screen
 * and ignore clicks. The title is the boxscore string.
 */
package com.zalnoren.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;

import androidx.fragment.app.Fragment;

import com.zalnoren.adapters.RosterRowListAdapter;
import com.zalnoren.adapters.SectionRowListAdapter;
import com.zalnoren.data.BaseEntity;
import com.zalnoren.data.Game;
import com.zalnoren.data.GroupList;
import com.zalnoren.data.Player;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Urls;

public class RostersFragment extends BaseGroupListFragment {

    private Game game;

    @Override
    public int getListId() {
        return R.layout.roster_list;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        return;
    }

    @Override
    public void buildSections(SectionRowListAdapter adapter) {
        // Every entry in the loaded list is cast to GroupList. The section name comes from the
        // group, and the group's own list feeds that section's adapter.
        for (BaseEntity entity : getList()) {
            GroupList group = (GroupList) entity;
            adapter.addSection(group.getName(), new RosterRowListAdapter(group.getList(), getActivity()));
        }
    }

    @Override
    public Fragment getDetailFragment(Object row) {
        return null;
    }

    @Override
    public String getUrl() {
        return game != null ? Urls.getGameRostersUrl(game.getId(), getActivity()) : null;
    }

    @Override
    public String getTitle() {
        return getString(R.string.boxscore);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The color resource is read as a string and parsed, then set on the list view before the
        // base class runs its setup.
        getListView().setBackgroundColor(Color.parseColor(getResources().getString(R.color.whiteColor)));

        // Remove the highlight when a row is pressed
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public ListArray loadTableView() {
        // The game roster arrives already split into groups, and each group holds Player entities.
        ListArray<GroupList> rosters = Player.getGameRoster(activityContainer.parseResponse());
        // Becomes false once any player has statistics
        boolean noStatistics = true;
        // The scan stops at the first player with non-null statistics. The outer break ends the
        // loop over groups once the inner loop has found one.
        for (int i = 0; i < rosters.size(); i++) {
            for (BaseEntity e : rosters.get(i).getList()) {
                Player p = (Player) e;
                if (p != null && p.getStatistics() != null && noStatistics) {
                    noStatistics = false;
                    break;
                }
            }
            if (!noStatistics) {
                break;
            }
        }

        // When no player has statistics, the table keeps the visibility its layout gives it.
        if (!noStatistics) {
            TableLayout tv = (TableLayout) getView().findViewById(R.id.statistics_table);
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
            }
        }

        return rosters;
    }

    public void setGame(Game game) {
        this.game = game;
    }
}
