/*
 * Base for detail screens. It inflates the layout named by getDetailView, sets the title, and
 * restores the action bar on every resume: border visible, title shown, standard background color.
 * onCreate turns the options menu off and retains the instance, and onCreateOptionsMenu clears any
 * items left from the previous screen before the parent adds its own. The search hooks do nothing
 * here. The host activity must be a BaseActivity.
 */
package com.zalnoren.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ViewHelper;

public abstract class BaseFragment extends Fragment implements IFragment {
	private boolean enableSearch;

	private boolean isBackPress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// set the title
		ViewHelper.updateTitle(getTitle(), getActivity());

		return inflater.inflate(getDetailView(), container, false);
	}

	public abstract int getDetailView();

	@Override
	public void onResume() {
		super.onResume();

		updateActionBar();
	}

	public void updateActionBar() {
		// The cast fails unless the host is a BaseActivity, and the host's layout must contain
		// actionbar_border.
		BaseActivity activity = ((BaseActivity) getActivity());
		
		// show the action bar border
		activity.findViewById(R.id.actionbar_border).setVisibility(
				View.VISIBLE);

		activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
		activity.getSupportActionBar().setTitle(getTitle());

		activity.getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(getActivity(),
                        R.color.actionbar_background_color)));
	}

	@Override
	public String getSearchToken() {
		// Detail screens keep no search text.
		return null;
	}

	@Override
	public void isBackPress(boolean isBackPress) {
		this.isBackPress = isBackPress;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first means the menu starts empty and holds no items from the screen shown
		// before.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses that need a menu, such as BracketFragment, turn it back on with
		// setHasOptionsMenu(true).
		setHasOptionsMenu(false);
		// A retained instance keeps its fields across configuration changes, so ids set before
		// display are not lost.
		setRetainInstance(true);
	}

	@Override
	public void filter(String searchToken) {

	}

	@Override
	public boolean isRoot() {
		return false;
	}
}
