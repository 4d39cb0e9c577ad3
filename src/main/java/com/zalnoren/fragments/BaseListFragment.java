/*
 * Base for list screens. It fetches data from getUrl, turns the answer into entities through
 * loadTableView, maps each entity to a row with findDataInRow, and shows the rows through
 * getAdapter; a tap opens getDetailFragment for the tapped entity. onResume controls loading: the
 * first resume of a non-static fragment hides the list and starts a request, while later resumes
 * and static fragments rebuild at once through getData(null, null). Search works on the adapter's
 * filter, and the token is kept so that it can be restored after a back press. An empty result
 * shows a dialog whose button closes non-root screens.
 */
package com.zalnoren.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.adapters.RowListAdapter;
import com.zalnoren.controls.ExposureSearchView;
import com.zalnoren.data.BaseEntity;
import com.zalnoren.data.Event;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.IDialogCallback;
import com.zalnoren.utilities.ListArray;
import com.zalnoren.utilities.Utility;
import com.zalnoren.utilities.ViewHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseListFragment extends ListFragment implements
		IDataCallback, IFragment, IDialogCallback {

	/**
	 * Holds the last request. showEmptyDialog reads its response for a server message, and it
	 * stays null for static fragments.
	 */
	protected ActivityContainer activityContainer;

	/**
	 * Set after the first resume, and kept by the retained instance, so the request is sent only
	 * once.
	 */
	private boolean dataLoaded = false;

	private String searchToken;

	private boolean isBackPress;

	/**
	 * Entities from the last load; the adapter's rows are built from them in the same order.
	 */
	private List<BaseEntity> list = new ArrayList<BaseEntity>();

	protected boolean enableSearch = false;

	public abstract String getUrl();

	public abstract Fragment getDetailFragment(Object o);

	/**
	 * Returns null unless the host is an EventActivity.
	 */
	public Event getEvent() {
		Event event = null;

		if (getActivity() instanceof EventActivity) {
			event = ((EventActivity) getActivity()).getEvent();
		}

		return event;
	}

	public void updateActionBar() {
		BaseActivity activity = ((BaseActivity) getActivity());
		
		// show the action bar border
		activity.findViewById(R.id.actionbar_border).setVisibility(
				View.VISIBLE);

		activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		// The title is set only when present; CourtsFragment, for example, returns null without an
		// event.
		if(getTitle() != null)
		{
			activity.getSupportActionBar().setTitle(getTitle());
		}

		activity.getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(getActivity(),
                        R.color.actionbar_background_color)));
	}

	public void filter(String searchToken) {
		// Before data arrives there is no adapter to filter.
		if (getListView().getAdapter() == null) {
			return;
		} else {
			ExposureSearchView searchView = ((BaseActivity) getActivity())
					.getSearchView();

			// onCreateOptionsMenu disables the search view while it rebuilds it, so queries fired
			// during that time are ignored here.
			if (enableSearch && !searchView.isDisabled()) {
				this.searchToken = searchToken;
				getFilterAdapter().getFilter().filter(searchToken);

				// Clearing the search scrolls back to the top of the full list.
				if (searchToken.length() == 0) {
					getListView().smoothScrollToPosition(0);
				}
			}
		}
	}

	/**
	 * This assumes a RowListAdapter; subclasses with another adapter override it.
	 */
	protected Filterable getFilterAdapter() {
		return ((RowListAdapter) getListView().getAdapter());
	}

	@Override
	public void onResume() {
		super.onResume();

		// Trace: on the first resume dataLoaded is false and isStatic is false, so a request is
		// sent. On a resume after back navigation dataLoaded is true, so getData(null, null)
		// rebuilds the list from loadTableView.
		if (!dataLoaded && !isStatic()) {
			// If a search token is already present, no request is sent and the list is left as it
			// is.
			if (searchToken == null || searchToken.length() == 0) {
				getListView().setVisibility(View.INVISIBLE);

				activityContainer = new ActivityContainer(getActivity());
				activityContainer.dataCallback = this;
				activityContainer.url = getUrl();
				activityContainer.loadData();
			}
		} else {
			// Static fragments take this path on every resume and build from local data with a
			// null key and null data.
			getData(null, null);
		}

		// This is set even when the request was skipped because of a search token.
		dataLoaded = true;

		updateActionBar();
	}

	@Override
	public void buttonPress(int buttonId, String tag) {
		// Pressing the empty-list dialog's button closes non-root screens; root screens stay.
		if (!isRoot()) {
			if (getActivity() != null) {
				getActivity().getSupportFragmentManager().popBackStack();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// set the title
		ViewHelper.updateTitle(getTitle(), getActivity());

		View view = inflater.inflate(getListId(), container, false);

		// Add the ad to the list
		Event event = getEvent();

		// A banner is added only when there is an event and it names an ad unit.
		if(event != null)
		{
			String unitId = event.getAdMobUnitId();
			
			if(unitId != null)
			{
				// The list layout must contain a RelativeLayout with the id adView.
				RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.adView);
				final AdView adView = new AdView(getActivity());
				// The banner stays hidden until an ad loads, so a failed load takes up no space.
				adView.setVisibility(View.GONE);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(unitId);
				adView.setAdListener(new AdListener() {
				    @Override
				    public void onAdLoaded() {
				    	adView.setVisibility(View.VISIBLE);
				    	adView.bringToFront();
				    }
	
				    @Override
				    public void onAdFailedToLoad(LoadAdError error) {
				    	adView.setVisibility(View.GONE);
				    }
				});
	
				layout.addView(adView);
				AdRequest request = new AdRequest.Builder().build();
				adView.loadAd(request);
			}
		}

		return view;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The position refers to the adapter's current rows, which may be filtered.
		Object o = getItemForPosition(position);

		((BaseActivity) getActivity()).updateView(getDetailFragment(o));
	}

	public Object getItemForPosition(int position) {
		// A search filters the adapter's rows, so the tapped row is matched back to the entity it
		// was made from: the same object, so rows with the same text stay apart.
		Object row = getListAdapter().getItem(position);
		for (BaseEntity item : getList()) {
			if (findDataInRow(item) == row) {
				return item;
			}
		}
		// Null when no current entity produced the tapped row.
		return null;
	}

	/**
	 * Default hook with no mapping; subclasses override it.
	 */
	public Object getItemForId(long id) {
		return null;
	}

	public long getIdForItem(BaseEntity item) {
		return 0;
	}

	public void getData(String key, String data) {
		// Answers that arrive after the view is destroyed are dropped.
		if (getActivity() != null && getView() != null) {

			ExposureSearchView searchView = ((BaseActivity) getActivity())
					.getSearchView();

			if (searchView != null) {
				if (enableSearch) {
					// The search item is hidden while the list is rebuilt and shown again only
					// when there are rows.
					searchView.getMenuItem().setVisible(false);
				}
			}

			// The default loadTableView returns an empty list, so a subclass that does not
			// override it always ends in the empty dialog.
			setList(loadTableView());

			if (getList().size() > 0) {
				setListAdapter(populateData());

				try {
					getListView().setVisibility(View.VISIBLE);
				} catch (Exception e) {

				}

				if (searchView != null) {
					if (enableSearch) {
						searchView.getMenuItem().setVisible(true);
					}
				}
			} else {
				showEmptyDialog();
			}
		}
	}

	public ListAdapter populateData() {
		// Rows follow entity order, so row i comes from entity i until a filter is applied.
		List<Object> rows = new ArrayList<Object>(getList().size());

		for (Object row : getList()) {
			rows.add(findDataInRow(row));
		}

		return getAdapter(rows);
	}

	public void showEmptyDialog() {
		// With a server message such as "Event closed." the dialog reads "No items found. Event
		// closed."
		String message = "No items found.";

		if (activityContainer != null) {
			JSONObject retval = activityContainer.parseResponse();

			// isNull is true both for a missing key and for a JSON null.
			if (retval != null && !retval.isNull("Message")) {
				try {
					message += " " + retval.getString("Message");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// Passing this routes the dialog's button to buttonPress.
		Utility.showDialog(message, "close", getActivity(), this);
	}

	public ListArray loadTableView() {
		return new ListArray<BaseEntity>();
	}

	public ListAdapter getAdapter(List array) {
		return new RowListAdapter(array, getActivity());
	}

	public Object findDataInRow(Object row) {
		// The default treats each row as an Event; subclasses that list other entities must
		// override it, or the cast throws ClassCastException.
		return (Event) row;
	}

	/**
	 * Usable only after onResume has created a request; it repeats that request, and the answer
	 * comes back through getData.
	 */
	public void reloadData() {
		// reload the data
		activityContainer.loadData();
	}

	public int getListId() {
		return R.layout.list;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem searchMenu = menu.findItem(R.id.search);

		if (searchMenu != null) {
			// Search is offered only when the list has rows.
			searchMenu.setVisible(getList().size() > 0);
		}

		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		onCreateOptionsMenu(menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/*
	 * Handles creating the optionsmenu. This is virtual for those who need more
	 * control in how their search bars behave.
	 */
	public void onCreateOptionsMenu(Menu menu) {
		ExposureSearchView searchView = ((BaseActivity) getActivity())
				.getSearchView();

		// Without a search view, setupSearch creates one with this screen's hint.
		if (searchView != null) {
			if (enableSearch) {
				searchView.setDisabled(true);

				ExposureSearchView view = ((BaseActivity) getActivity())
						.setupSearch(menu, getSearchViewHint());

				// After a back press the search is reopened and the saved token is submitted
				// again, so the list shows the same filter; the flag is cleared so this happens
				// once.
				if (isBackPress) {
					view.onActionViewExpanded();
					view.getMenuItem().expandActionView();
					view.setQuery(searchToken, true);
					isBackPress = false;
				}

				view.setDisabled(false);
			}
		} else {
			((BaseActivity) getActivity()).setupSearch(menu,
					getSearchViewHint());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The menu exists only when search is enabled, so enableSearch must be called before
		// onCreate.
		setHasOptionsMenu(enableSearch);
		setRetainInstance(true);
	}

	public void enableSearch(boolean value) {
		this.enableSearch = value;
	}

	@Override
	public boolean isRoot() {
		return false;
	}

	@Override
	public String getSearchToken() {
		return searchToken;
	}

	public void setList(List<BaseEntity> list) {
		this.list = list;
	}

	public List<BaseEntity> getList() {
		return list;
	}

	public String getSearchViewHint() {
		return "";
	}

	/**
	 * Static fragments build from local data and never send a request.
	 */
	public boolean isStatic() {
		return false;
	}

	@Override
	public void isBackPress(boolean isBackPress) {
		this.isBackPress = isBackPress;
	}

	/**
	 * Subclasses can clear this flag so that the next resume fetches the data again.
	 */
	protected boolean isDataLoaded() {
		return dataLoaded;
	}

	protected void setDataLoaded(boolean dataLoaded) {
		this.dataLoaded = dataLoaded;
	}
}
