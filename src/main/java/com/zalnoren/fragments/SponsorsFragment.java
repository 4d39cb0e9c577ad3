/*
 * Lists the sponsors parsed from the event's sponsors response and opens a SponsorFragment for a
 * tapped row. It is a root screen, and without a current event getUrl returns null.
 */
package com.zalnoren.fragments;

import androidx.fragment.app.Fragment;

import com.zalnoren.data.Event;
import com.zalnoren.data.Sponsor;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Urls;

/**
 * The event's sponsors, a drawer entry when the event shows them; a tapped sponsor opens its
 * screen.
 */
public class SponsorsFragment extends BaseListFragment {

    @Override
    public Fragment getDetailFragment(Object row) {
        SponsorFragment sponsorFragment = new SponsorFragment();
        sponsorFragment.setSponsor((Sponsor) row);
        return sponsorFragment;
    }

    @Override
    public ListArray loadTableView() {
        // Parses the body the container loaded last. parseResponse returns null when that body is
        // not a JSON object.
        return Sponsor.getSponsors(activityContainer.parseResponse());
    }

    @Override
    public Object findDataInRow(Object row) {
        // Each row is cast to Sponsor, and the value returned for it is the sponsor's name.
        return ((Sponsor) row).getName();
    }

    @Override
    public String getUrl() {
        Event event = getEvent();
        // With no current event there is no id to build with, so the result is null rather than an
        // address.
        return event != null ? Urls.getSponsorsUrl(event.getId(), getActivity()) : null;
    }

    @Override
    public String getTitle() {
        return "Sponsors";
    }

    @Override
    public boolean isRoot() {
        return true;
    }
}
