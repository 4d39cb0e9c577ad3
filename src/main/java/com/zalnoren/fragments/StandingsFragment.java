/*
 * Builds a tabbed standings screen for one division. It has two PoolsFragment pages, one per
 * standings type, inside a ViewPager linked to a TabLayout. Tab labels come from the host
 * EventActivity's event, falling back to "Pool" and "Division" when there is no event. The setters
 * must run before onCreateView, which reads divisionId and poolCount; neither value is saved in
 * the instance state. A pool count of exactly one hides the tab strip.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.adapters.TabAdapter;
import com.zalnoren.data.Event;
import com.zalnoren.library.R;
import com.zalnoren.utilities.Config;
import com.zalnoren.utilities.ViewHelper;
import com.google.android.material.tabs.TabLayout;

public class StandingsFragment extends BaseFragment {

    protected int divisionId;
    protected String divisionName;
    protected int poolCount;
    
    protected TabLayout tabLayout;
    protected ViewPager vp;
    protected TabAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        vp = (ViewPager) rootView.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        tabLayout.setSelectedTabIndicatorColor(ViewHelper.getColor(getActivity()));

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        adapter = new TabAdapter(getChildFragmentManager());
        // The pages are added before the adapter is attached, so the pager sees both tabs from the
        // start.
        addFragments();
        vp.setAdapter(adapter);
        // The tabs are created from the adapter's pages and their titles, and stay in sync with
        // swipes.
        tabLayout.setupWithViewPager(vp);

        if (hideTabLayout()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    public void addFragments() {
        // The host must be an EventActivity, or this cast throws.
        Event event = ((EventActivity) getActivity()).getEvent();
        String subdivision = event != null ? event.getSubdivisionType() : "Pool";
        String division = event != null ? event.getDivisionType() : "Division";
        // The first tab shows Pool standings under the subdivision label. The second shows
        // Division standings under the division label.
        adapter.addFragment(new PoolsFragment(Config.StandingsType.Pool, divisionId, division), subdivision);
        adapter.addFragment(new PoolsFragment(Config.StandingsType.Division, divisionId, division), division);
    }

    @Override
    public int getDetailView() {
        return R.layout.standings;
    }

    @Override
    public String getTitle() {
        return getString(R.string.pools);
    }

    public boolean hideTabLayout() {
        // Only a count of exactly one hides the tabs; zero or two or more keep them visible.
        return poolCount == 1;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public void setPoolCount(int poolCount) {
        this.poolCount = poolCount;
    }
}
