/*
 * Lists the current event's divisions by name, loads them from the divisions URL for that event,
 * and opens a DivisionFragment for a tapped row.
 */
package com.zalnoren.fragments;

import androidx.fragment.app.Fragment;

import com.zalnoren.data.Division;
import com.zalnoren.data.Event;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Urls;

/**
 * The event's divisions, a drawer entry; a tapped division opens its screen.
 */
public class DivisionsFragment extends BaseListFragment {

    @Override
    public Fragment getDetailFragment(Object row) {
        DivisionFragment divisionFragment = new DivisionFragment();
        // The tapped row is cast to Division, so every row in this list must be one.
        divisionFragment.setDivision((Division) row);
        return divisionFragment;
    }

    @Override
    public ListArray loadTableView() {
        // Parses the response held by the container into the rows of the list.
        return Division.getDivisions(activityContainer.parseResponse());
    }

    @Override
    public Object findDataInRow(Object row) {
        return ((Division) row).getName();
    }

    @Override
    public String getUrl() {
        Event event = getEvent();
        // Before an event is set both the URL and the title below are null.
        return event != null ? Urls.getDivisionsUrl(event.getId(), getActivity()) : null;
    }

    @Override
    public String getTitle() {
        Event event = getEvent();
        return event != null ? event.getDivisionType() + "s" : null;
    }

    @Override
    public boolean isRoot() {
        // As a root screen, opening it through updateView empties the back stack.
        return true;
    }
}
