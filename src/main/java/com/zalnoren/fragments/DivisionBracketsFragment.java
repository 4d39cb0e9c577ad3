/*
 * Lists the brackets of one division and opens a BracketFragment for the tapped row, handing it
 * the whole Bracket object. The division set through setDivision supplies both the request address
 * and the title, and until it is set getUrl and getTitle both return null.
 */
package com.zalnoren.fragments;

import androidx.fragment.app.Fragment;

import com.zalnoren.data.Bracket;
import com.zalnoren.data.Division;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Urls;

public class DivisionBracketsFragment extends BaseListFragment {

    private Division division;

    @Override
    public Fragment getDetailFragment(Object row) {
        BracketFragment bracketFragment = new BracketFragment();
        // The row is cast to Bracket, so the list must hold only the Bracket items built by
        // loadTableView.
        bracketFragment.setBracket((Bracket) row);
        return bracketFragment;
    }

    @Override
    public ListArray loadTableView() {
        return Bracket.getBrackets(activityContainer.parseResponse());
    }

    @Override
    public Object findDataInRow(Object row) {
        return ((Bracket) row).getName();
    }

    @Override
    public String getUrl() {
        if (division != null) {
            return Urls.getDivisionBracketsUrl(division.getId(), getActivity());
        }
        return null;
    }

    @Override
    public String getTitle() {
        if (division != null) {
            return division.getName();
        }
        return null;
    }

    public void setDivision(Division division) {
        this.division = division;
    }
}
