/*
 * Starts by requesting the application settings through an ActivityContainer and waits for
 * getData; only there, once the response parses into an Application, are the drawer entries built
 * and the event's home screen shown. The drawer titles are plural forms of the event's own
 * participant, division and venue type names, and a sponsors entry appears only when the event
 * shows sponsors. After the home screen, a positive gameId or messageId extra opens that game or
 * message through updateView.
 */
package com.zalnoren.activities.events;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.zalnoren.activities.BaseActivity;
import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Application;
import com.zalnoren.data.DrawerItem;
import com.zalnoren.data.Event;
import com.zalnoren.fragments.ApplicationGameFragment;
import com.zalnoren.fragments.ApplicationMessageFragment;
import com.zalnoren.fragments.DivisionsFragment;
import com.zalnoren.fragments.EventFragment;
import com.zalnoren.fragments.EventTeamsFragment;
import com.zalnoren.fragments.SponsorsFragment;
import com.zalnoren.fragments.VenuesFragment;
import com.zalnoren.library.R;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: loads the application settings from the event server, keeps its event as the
 * current one and shows the event's home. The extras "gameId", or "messageId" with "sportId",
 * then open that game or message, as a tapped notification does.
 */
public class EventActivity extends BaseActivity implements IDataCallback {

    private ActivityContainer activityContainer;

    private Application application;

    private Event event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityContainer = new ActivityContainer(this);
        // The container calls getData on this activity when the response arrives, so all screens
        // are built after the load, not in onCreate.
        activityContainer.dataCallback = this;
        activityContainer.url = Urls.getApplicationUrl(this);
        activityContainer.loadData();
    }

    @Override
    public void getData(String key, String data) {
        // The key and data arguments go unused; the response is read back from the container
        // instead.
        application = Application.getApplication(activityContainer.parseResponse());

        if (application == null) {
            // On a failed parse no drawer entries or screen are built and the field event is left
            // as it was.
            Utility.showDialog("The event could not be loaded.", "OK", this);
            return;
        }

        event = application.getEvent();

        List<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem(event.getName(), R.drawable.drawer_event, 0, new EventFragment()));
        // A plural title is made by adding s, so a participant type of Team shows as Teams.
        items.add(new DrawerItem(event.getParticipantType() + "s", R.drawable.drawer_teams, 0, new EventTeamsFragment()));
        items.add(new DrawerItem(event.getDivisionType() + "s", R.drawable.drawer_divisions, 0, new DivisionsFragment()));
        items.add(new DrawerItem(event.getVenueType() + "s", R.drawable.drawer_venues, 0, new VenuesFragment()));

        if (event.isShowSponsors()) {
            items.add(new DrawerItem("Sponsors", R.drawable.drawer_sponsors, 0, new SponsorsFragment()));
        }

        setupDrawer(items);
        // The first entry, the event home, is shown before any game or message so that screen is
        // opened over it.
        updateView(items.get(0).getFragment());

        int gameId = getIntent().getIntExtra("gameId", 0);
        int messageId = getIntent().getIntExtra("messageId", 0);

        // gameId wins when both extras are positive; the default 0 stands for an absent extra and
        // opens nothing.
        if (gameId > 0) {
            ApplicationGameFragment gameFragment = new ApplicationGameFragment();
            gameFragment.setGameId(gameId);
            updateView(gameFragment);
        } else if (messageId > 0) {
            ApplicationMessageFragment messageFragment = new ApplicationMessageFragment();
            messageFragment.setMessageId(messageId);
            // sportId falls back to 0 when the intent lacks it.
            messageFragment.setSportId(getIntent().getIntExtra("sportId", 0));
            updateView(messageFragment);
        }
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public Application getEventApplication() {
        return application;
    }

    public void setupMenu(Menu menu, MenuInflater inflater, int res) {
        inflater.inflate(res, menu);
    }

    public void showUpgradeDialog() {
        Utility.showDialog(application.getUpgrade().getName() + " is available as an upgrade.", "OK", this);
    }

    /**
     * Read from the is_account_app boolean resource on each call.
     */
    public boolean IsAccountApp() {
        return getResources().getBoolean(R.bool.is_account_app);
    }
}
