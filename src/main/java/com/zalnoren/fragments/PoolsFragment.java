/*
 * Lists the pools of one division for a single standings type, Pool or Division. getUrl builds the
 * request from the division id and the type. loadTableView turns the host's parsed response into
 * Pool rows, and getAdapter renders them with the same type. Each row is its own data, and tapping
 * a row does nothing and opens no detail screen.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zalnoren.adapters.PoolRowListAdapter;
import com.zalnoren.data.Pool;
import com.zalnoren.utilities.Config;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Urls;

import java.util.List;

public class PoolsFragment extends BaseListFragment {

    protected int divisionId;
    protected String divisionName;
    protected Config.StandingsType standingsType;

    /**
     * The framework recreates fragments through this constructor. onCreate then takes the
     * standings type and division id back from the saved state.
     */
    public PoolsFragment() {
        //Needs this default constructor
    }

    /**
     * StandingsFragment uses this constructor to build one tab per standings type.
     */
    public PoolsFragment(Config.StandingsType standingsType, int divisionId, String divisionName) {
        this.standingsType = standingsType;
        this.divisionId = divisionId;
        this.divisionName = divisionName;
    }

    /**
     * Only the standings type and the division id come back from the saved state, since those are
     * the only values onSaveInstanceState writes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            standingsType = (Config.StandingsType) savedInstanceState.getSerializable("standingsType");
            divisionId = savedInstanceState.getInt("divisionId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The type is stored as a Serializable so that it can be read back with a cast.
        outState.putSerializable("standingsType", standingsType);
        outState.putInt("divisionId", divisionId);
    }

    @Override
    public ListAdapter getAdapter(List myList) {
        // The adapter receives the standings type, so the same row list can render either kind of
        // standings.
        return new PoolRowListAdapter(myList, standingsType, getActivity());
    }

    @Override
    public ListArray loadTableView() {
        return Pool.getPools(activityContainer.parseResponse());
    }

    @Override
    public Object findDataInRow(Object row) {
        // Each row is passed through unchanged as its own data.
        return row;
    }

    @Override
    public Fragment getDetailFragment(Object row) {
        // Returning null means a row has no detail screen.
        return null;
    }

    @Override
    public String getUrl() {
        return Urls.getDivisionPoolsUrl(divisionId, 0, standingsType, getActivity());
    }

    @Override
    public String getTitle() {
        return null;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The override leaves list clicks with no effect.
        return;
    }
}
