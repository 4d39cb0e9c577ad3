/*
 * Lists the dates of an event, optionally narrowed to one division, and opens the games for a
 * chosen date. getUrl builds the request address from the current event and divisionId, and
 * loadTableView turns the inherited container's parsed response into Date rows. getDetailFragment
 * then picks the games screen for the tapped row, so setDivisionId has to be called before display
 * for the division branch to apply.
 */
package com.zalnoren.fragments;

import androidx.fragment.app.Fragment;

import com.zalnoren.data.Date;
import com.zalnoren.data.Event;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Urls;

public class DatesFragment extends BaseListFragment {

    /**
     * Zero when setDivisionId was never called, which means event-wide dates; this same value goes
     * into the dates URL.
     */
    private int divisionId;

    @Override
    public Fragment getDetailFragment(Object row) {
        // Zero or negative falls through to the event-wide games list, so an event with no
        // division still opens a schedule.
        if (divisionId > 0) {
            DivisionGamesFragment divisionGamesFragment = new DivisionGamesFragment();
            divisionGamesFragment.setDate(((Date) row).getDate());
            divisionGamesFragment.setDivisionId(divisionId);
            return divisionGamesFragment;
        } else {
            EventGamesFragment eventGamesFragment = new EventGamesFragment();
            eventGamesFragment.setDate(((Date) row).getDate());
            return eventGamesFragment;
        }
    }

    @Override
    public ListArray loadTableView() {
        return Date.getDates(activityContainer.parseResponse());
    }

    @Override
    public Object findDataInRow(Object row) {
        return ((Date) row).getDate();
    }

    @Override
    public String getUrl() {
        Event event = getEvent();
        if (event != null) {
            return Urls.getDatesUrl(event.getId(), divisionId, getActivity());
        }
        // Null when there is no current event.
        return null;
    }

    @Override
    public String getTitle() {
        return "Dates";
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }
}
