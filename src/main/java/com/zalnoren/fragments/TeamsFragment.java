/*
 * Narrows the event's team list to one division, given through setDivision. It is opened from
 * another screen rather than from the drawer, so isRoot returns false.
 */
package com.zalnoren.fragments;

import com.zalnoren.data.Division;
import com.zalnoren.data.Event;
import com.zalnoren.utilities.Urls;

/**
 * The participants of one division, opened from that division's screen.
 */
public class TeamsFragment extends EventTeamsFragment {

    private Division division;

    @Override
    public String getUrl() {
        Event event = getEvent();
        // Both the event and the division are required; without either, getUrl returns null. When
        // both are present, the division's id always goes into the request.
        if (event != null && division != null) {
            return Urls.getEventTeamsUrl(division.getId(), event.getId(), getActivity());
        }
        return null;
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    public void setDivision(Division division) {
        this.division = division;
    }
}
