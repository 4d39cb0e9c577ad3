/*
 * Lists the venues parsed from the event's venues response and opens the CourtsFragment for a
 * tapped venue. It is a root screen, and it needs the current event for both its address and its
 * title.
 */
package com.zalnoren.fragments;

import androidx.fragment.app.Fragment;

import com.zalnoren.data.Event;
import com.zalnoren.data.Venue;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Urls;

/**
 * The event's venues, a drawer entry; a tapped venue lists its courts.
 */
public class VenuesFragment extends BaseListFragment {

    @Override
    public Fragment getDetailFragment(Object row) {
        CourtsFragment courtsFragment = new CourtsFragment();
        // The courts screen gets the tapped Venue object itself.
        courtsFragment.setVenue((Venue) row);
        return courtsFragment;
    }

    @Override
    public ListArray loadTableView() {
        return Venue.getVenues(activityContainer.parseResponse());
    }

    @Override
    public Object findDataInRow(Object row) {
        return ((Venue) row).getName();
    }

    @Override
    public String getUrl() {
        Event event = getEvent();
        return event != null ? Urls.getVenuesUrl(event.getId(), getActivity()) : null;
    }

    @Override
    public String getTitle() {
        Event event = getEvent();
        // The title is the event's venue type plus "s", so "Gym" becomes "Gyms". With no event the
        // title is null.
        return event != null ? event.getVenueType() + "s" : null;
    }

    @Override
    public boolean isRoot() {
        return true;
    }
}
