/*
 * Shows the games of one division on one date, sorted by date and time. The division id and date
 * come from setters that DatesFragment calls before display, and they go into the games URL
 * together with the current event id.
 */
package com.zalnoren.fragments;

import com.zalnoren.adapters.GameRowListAdapter;
import com.zalnoren.data.Event;
import com.zalnoren.utilities.Urls;

public class DivisionGamesFragment extends GamesFragment {

    private int divisionId;
    private String date;

    public DivisionGamesFragment() {
        super();
    }

    @Override
    public String getUrl() {
        Event event = getEvent();
        if (event != null) {
            // The request asks for DateTime order, the same order getOrder reports, so the server
            // order and the adapter order agree.
            return Urls.getGamesUrl(
                    event.getId(),
                    divisionId,
                    date,
                    0,
                    0,
                    GameRowListAdapter.SortOrder.DateTime,
                    getActivity());
        }
        // Null when there is no current event.
        return null;
    }

    @Override
    public String getTitle() {
        // This screen supplies no title.
        return null;
    }

    @Override
    public GameRowListAdapter.SortOrder getOrder() {
        return GameRowListAdapter.SortOrder.DateTime;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
