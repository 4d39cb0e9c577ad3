/*
 * Requests the games of one court, sorted by date and time, using the venue and court given
 * through the setters together with the current event. getUrl returns null until all three are
 * present, and the title is the court's name.
 */
package com.zalnoren.fragments;

import com.zalnoren.adapters.GameRowListAdapter;
import com.zalnoren.data.Court;
import com.zalnoren.data.Event;
import com.zalnoren.data.Venue;
import com.zalnoren.utilities.Urls;

/**
 * The games played on one court of a venue, on every date.
 */
public class VenueGamesFragment extends GamesFragment {

    private Venue venue;

    private Court court;

    @Override
    public String getUrl() {
        Event event = getEvent();
        if (event != null && venue != null && court != null) {
            // Passes division 0 and a null date alongside the venue and court ids. getGamesUrl
            // turns the null date into an empty date parameter.
            return Urls.getGamesUrl(
                    event.getId(),
                    0,
                    null,
                    venue.getId(),
                    court.getId(),
                    getOrder(),
                    getActivity());
        }
        return null;
    }

    @Override
    public String getTitle() {
        return court != null ? court.getName() : null;
    }

    @Override
    public GameRowListAdapter.SortOrder getOrder() {
        // This order is also the one sent to the server through getUrl.
        return GameRowListAdapter.SortOrder.DateTime;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public void setCourt(Court court) {
        this.court = court;
    }
}
