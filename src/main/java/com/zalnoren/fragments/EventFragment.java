/*
 * Home screen of an event: it loads the logo, wires the find-schedule button, checks upgrade
 * ownership and sets up the favourite star in the options menu. Favouriting sends a POST and
 * unfavouriting a DELETE to the same favourite URL, each through an ActivityContainer whose key is
 * a string resource, and getData matches the returned key to decide which dialog and icon to show.
 * The subscription flag lives on the event held by ViewHelper, so the menu setup, the click
 * handling and the response handling all read or write that one object.
 */
package com.zalnoren.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zalnoren.activities.IDataCallback;
import com.zalnoren.activities.events.EventActivity;
import com.zalnoren.data.Application;
import com.zalnoren.data.Event;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.DownloadImageTask;
import com.zalnoren.utilities.IDialogCallback;
import com.zalnoren.utilities.RestClient;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.Utility;
import com.zalnoren.utilities.ViewHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;

public class EventFragment extends BaseFragment implements IDialogCallback, IDataCallback {

    /**
     * Assigned only for account apps in onCreateOptionsMenu; getData changes its icon when a
     * favourite request completes.
     */
    private MenuItem favoriteMenuItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = super.onCreateView(inflater, container, savedInstanceState);
        // Without this call Android does not invoke this fragment's onCreateOptionsMenu, and the
        // star never appears.
        setHasOptionsMenu(true);
        return returnView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the application checks, so the logo loads even when no application is
        // available.
        loadImage();

        Button findSchedule = (Button) getView().findViewById(R.id.findSchedule);
        final Application application = ViewHelper.getViewApplication(getActivity());
        // The layout may lack this button, so it is wired only when found.
        if (findSchedule != null) {
            findSchedule.setBackgroundColor(ViewHelper.getColor(getActivity()));
            findSchedule.setOnClickListener(this.findSchedule);
        }

        if (application != null) {
            // An upgrade is considered only when both the application's event and its upgrade have
            // positive ids; if the user owns it, the upgrade replaces the current view event,
            // otherwise the activity shows the upgrade dialog.
            if (application.getEvent().getId() > 0 && application.getUpgrade().getId() > 0) {
                if (Utility.hasUserProductIdentifierUpgrade(application.getUpgrade().getId(), getActivity())) {
                    ViewHelper.setViewEvent(application.getUpgrade(), getActivity());
                } else {
                    ((EventActivity)getActivity()).showUpgradeDialog();
                }

            }
            // Read after the possible swap, so the topic subscription and the ad setup use the
            // upgrade event when it applied.
            Event event = ViewHelper.getViewEvent(getActivity());
            if (event != null) {
                // The topic name is "event-" plus the id, so id 42 subscribes to "event-42".
                FirebaseMessaging.getInstance().subscribeToTopic("event-" + event.getId());
                // The ad SDK is initialised only when the event carries an ad unit id; the
                // completion callback does nothing.
                if (event.getAdMobUnitId() != null) {
                    MobileAds.initialize(getActivity().getApplicationContext(), new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {

                        }
                    });
                }
            }
        }
    }

    private void loadImage() {
        ImageView image = (ImageView) getView().findViewById(R.id.event_logo);
        // Nothing loads when the layout has no logo view or there is no current event.
        if (image != null) {
            Event event = ViewHelper.getViewEvent(getActivity());
            if (event != null) {
                DownloadImageTask task = new DownloadImageTask(image);
                task.execute(event.getLogo());
            }
        }
    }

    private View.OnClickListener findSchedule = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Event event = ViewHelper.getViewEvent(getActivity());
            // Same redirect rule as the division screen, but this dates list is not given a
            // division id, so it stays event-wide.
            if (event != null && event.redirectUrl() != null) {
                WebFragment webFragment = new WebFragment();
                webFragment.setWebsite(event.redirectUrl());
                ((EventActivity)getActivity()).updateView(webFragment);
            } else {
                DatesFragment datesFragment = new DatesFragment();
                ((EventActivity)getActivity()).updateView(datesFragment);
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        EventActivity parent = (EventActivity)getActivity();
        // Only account apps get the menu and favourite star from this fragment.
        if (parent != null && parent.IsAccountApp()) {
            parent.setupMenu(menu, inflater, R.layout.menu_event);

            favoriteMenuItem = menu.findItem(R.id.event_favorite_button);
            if (favoriteMenuItem != null) {
                Event event = ViewHelper.getViewEvent(getActivity());
                if (event != null) {
                    if (event.isSubscribed()) {
                        favoriteMenuItem.setIcon(R.drawable.star_fill);
                    } else {
                        favoriteMenuItem.setIcon(R.drawable.star_empty);
                    }
                    // The tint is applied to the icon's current drawable so the star takes the
                    // event colour; getData repeats it after each setIcon.
                    DrawableCompat.setTint(favoriteMenuItem.getIcon().getCurrent(), ViewHelper.getColor(getActivity()));
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.event_favorite_button) {
            // Not subscribed sends a favourite request and subscribed sends an unfavourite; the
            // local flag changes only when the response reaches getData.
            if (!ViewHelper.getViewEvent(getActivity()).isSubscribed()) {
                favorite(ViewHelper.getViewEvent(getActivity()).getId());
            } else {
                unfavorite(ViewHelper.getViewEvent(getActivity()).getId());
            }
        }
        // The item is still passed to the superclass, whatever it is.
        return super.onOptionsItemSelected(item);
    }

    public void unfavorite(int eventId) {
        ActivityContainer container = new ActivityContainer(getActivity());
        container.dataCallback = this;
        // This key is how getData recognises the response, so it must be the same resource
        // compared there.
        container.key = getString(R.string.unfavorite);
        container.requestMethod = RestClient.RequestMethod.DELETE;
        container.url = Urls.getFavoriteUrl(eventId, getActivity());
        container.loadData();
    }

    public void favorite(int eventId) {
        ActivityContainer container = new ActivityContainer(getActivity());
        container.dataCallback = this;
        container.key = getString(R.string.favorite);
        container.requestMethod = RestClient.RequestMethod.POST;
        container.url = Urls.getFavoriteUrl(eventId, getActivity());
        container.loadData();
    }

    @Override
    public void getData(String key, String data) {
        if (getActivity() != null) {
            String favoriteKey = getString(R.string.favorite);
            String unfavoriteKey = getString(R.string.unfavorite);
            if (favoriteKey.equals(key)) {
                // Show a rate dialog.
                Utility.showDialog(getString(R.string.favorited), getString(R.string.rate), getString(R.string.close), getActivity(), this);
                // This fragment is the dialog callback, so buttonPress handles the dialog's
                // button; the local flag, icon and tint then switch to the filled star.
                ViewHelper.getViewEvent(getActivity()).setIsSubscribed(true);
                favoriteMenuItem.setIcon(R.drawable.star_fill);
                DrawableCompat.setTint(favoriteMenuItem.getIcon().getCurrent(), ViewHelper.getColor(getActivity()));
                Utility.updateRandom(getActivity());
            } else if (unfavoriteKey.equals(key)) {
                // The unfavourite dialog has a single OK button and no callback.
                Utility.showDialog(getString(R.string.unfavorited), "OK", getActivity(), null);
                ViewHelper.getViewEvent(getActivity()).setIsSubscribed(false);
                favoriteMenuItem.setIcon(R.drawable.star_empty);
                DrawableCompat.setTint(favoriteMenuItem.getIcon().getCurrent(), ViewHelper.getColor(getActivity()));
                Utility.updateRandom(getActivity());
            }
        }
    }

    public boolean isRoot() {
        return true;
    }

    @Override
    public int getDetailView() {
        return R.layout.event;
    }

    @Override
    public void buttonPress(int id, String response) {
        // Any dialog button pops the back stack, whatever its id or response.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public String getTitle() {
        Event event = ViewHelper.getViewEvent(getActivity());
        if (event != null) {
            return event.getName();
        }
        return null;
    }
}
