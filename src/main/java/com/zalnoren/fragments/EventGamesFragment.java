/*
 * Shows every game of the current event on one date, across all divisions, sorted by date and
 * time. The date comes from setDate, which DatesFragment calls before display, and goes into the
 * games URL with the event id. The division argument is always zero, unlike the division-scoped
 * games screen.
 */
package com.zalnoren.fragments;

import com.zalnoren.adapters.GameRowListAdapter;
import com.zalnoren.data.Event;
import com.zalnoren.utilities.Urls;

public class EventGamesFragment extends GamesFragment {

    private String date;

    public EventGamesFragment() {
        super();
    }

    @Override
    public String getUrl() {
        Event event = getEvent();
        if (event != null) {
            return Urls.getGamesUrl(
                    event.getId(),
                    0,
                    date,
                    0,
                    0,
                    GameRowListAdapter.SortOrder.DateTime,
                    getActivity());
        }
        return null;
    }

    @Override
    public String getTitle() {
        return "Schedule";
    }

    @Override
    public GameRowListAdapter.SortOrder getOrder() {
        return GameRowListAdapter.SortOrder.DateTime;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
