/*
 * Lists the courts of the venue given to setVenue and opens a VenueGamesFragment for the venue and
 * the tapped court. Because the fragment is static, it sends no request and rebuilds the list on
 * every resume straight from the venue. Each row shows the court's name.
 */
package com.zalnoren.fragments;

import androidx.fragment.app.Fragment;

import com.zalnoren.data.Court;
import com.zalnoren.data.Event;
import com.zalnoren.data.Venue;
import com.zalnoren.utilities.ListArray;

//Shows courts for a venue
public class CourtsFragment extends BaseListFragment {
	private Venue venue;

	@Override
	public String getUrl() {
		// No URL is needed, because static fragments never send a request.
		return null;
	}

	@Override
	public Fragment getDetailFragment(Object o) {
		Court court = (Court) o;

		VenueGamesFragment fragment = new VenueGamesFragment();
		fragment.setVenue(venue);
		fragment.setCourt(court);

		return fragment;
	}

	@Override
	public ListArray loadTableView() {
		ListArray courts = new ListArray();

		// Without a venue the list is empty, which leads to the empty-list dialog.
		if (venue != null) {
			for (Court court : venue.getCourts()) {
				courts.add(court);
			}
		}

		return courts;
	}

	@Override
	public Object findDataInRow(Object row) {
		Court court = (Court) row;

		// getItemForPosition matches rows back to courts by identity, so courts with the same name
		// stay separate.
		return court.getName();
	}

	@Override
	public boolean isStatic() {
		return true;
	}

	@Override
	public String getTitle() {
		Event event = getEvent();
		// A location type of "Court" gives "Courts". Without an event the title is null, and
		// updateActionBar leaves the current title unchanged.
		return event != null ? event.getLocationType()+"s" : null;
	}

	public void setVenue(Venue venue) {
		this.venue = venue;
	}

}
