/*
 * Tests what EventActivity does at and from the event home against EventServer: the first load
 * with its upgrade offer and messaging topic, a purchase stored before start, a failed load, the
 * favorite star, the schedule down to one game, a start by game id, and the ad banner. Tests that
 * check the start itself call AppDriver.start, which returns once an event or a dialog appears;
 * the rest wait for the home through startAtHome.
 */
package com.zalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalnoren.fragments.ApplicationGameFragment;
import com.zalnoren.fragments.DatesFragment;
import com.zalnoren.fragments.EventFragment;
import com.zalnoren.fragments.EventGamesFragment;
import com.zalnoren.fragments.GameFragment;
import com.zalnoren.library.R;
import com.zalnoren.utilities.RestClient;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.Utility;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import eventserver.EventServer;

/**
 * Start, favorite, schedule, game by id and ads, from EventActivity against the server's
 * stand-in.
 */
public class EventHomeTest extends ServerTest {

    @Test
    public void startShowsTheEventHomeAndOffersTheUpgrade() {
        AppDriver app = AppDriver.start();
        EventFragment home = app.waitForScreen(EventFragment.class);
        // The logo loads apart from the event, so its drawable is awaited before any check.
        app.waitFor(() -> ((ImageView) home.getView().findViewById(R.id.event_logo)).getDrawable() != null);

        assertEquals("Spring Classic", app.title());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.findSchedule).getVisibility());
        // dialogMessage reads the latest alert dialog, here the upgrade offer shown with the home.
        assertEquals("Spring Classic Plus is available as an upgrade.", AppDriver.dialogMessage());
        // The app has subscribed to the event's messaging topic.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("event-1"));
    }

    @Test
    public void aStoredPurchaseMakesTheUpgradeTheCurrentEvent() {
        // The purchase set is written with commit, which writes at once, so the activity sees it
        // while it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(Utility.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putStringSet(Utility.PURCHASES, Collections.singleton("2")).commit();

        AppDriver app = startAtHome();

        assertEquals("Spring Classic Plus", app.title());
        // With the upgrade owned, no offer is shown.
        assertNull(AppDriver.dialogMessage());
    }

    @Test
    public void startWithTheServerDownSaysTheEventCouldNotBeLoaded() {
        // AppDriver.start also accepts a dialog as the end of loading, so with the server down it
        // returns with the error dialog instead of timing out.
        EventServer.stop();

        AppDriver app = AppDriver.start();

        assertEquals("The event could not be loaded.", AppDriver.dialogMessage());
        assertNull(app.activity.getEvent());
    }

    @Test
    public void theStarFavoritesThenUnfavoritesTheEvent() throws Exception {
        AppDriver app = startAtHome();

        app.selectMenuItem(R.id.event_favorite_button);
        // Favoriting goes through the server, so the test waits for the event's flag before
        // reading the star icon, which is compared by the drawable resource it was made from.
        app.waitFor(() -> app.activity.getEvent().isSubscribed());
        assertEquals(R.drawable.star_fill, shadowOf(app.menuItem(R.id.event_favorite_button).getIcon()).getCreatedFromResId());
        assertEquals("The event was added to your favorites.", AppDriver.dialogMessage());
        assertTrue(serverSubscribed(app));

        app.selectMenuItem(R.id.event_favorite_button);
        app.waitFor(() -> !app.activity.getEvent().isSubscribed());
        assertEquals(R.drawable.star_empty, shadowOf(app.menuItem(R.id.event_favorite_button).getIcon()).getCreatedFromResId());
        assertEquals("The event was removed from your favorites.", AppDriver.dialogMessage());
        assertFalse(serverSubscribed(app));
    }

    /**
     * Asks the server directly with a GET of the application URL, so the favorite is checked where
     * it is stored, not only in the UI.
     */
    private static boolean serverSubscribed(AppDriver app) throws Exception {
        return new JSONObject(RestClient.execute(Urls.getApplicationUrl(app.activity), RestClient.RequestMethod.GET))
                .getJSONObject("Event").getBoolean("Subscribed");
    }

    @Test
    public void findScheduleListsDatesThenGamesThenAGame() {
        AppDriver app = startAtHome();

        app.click(R.id.findSchedule);
        app.waitForScreen(DatesFragment.class);
        assertEquals(Arrays.asList("Saturday, June 13", "Sunday, June 14"), app.rows());

        app.tapRow("Saturday, June 13");
        app.waitForScreen(EventGamesFragment.class);
        // Games are grouped under time header rows; each game row joins away team and score, home
        // team and score, time, venue and court.
        assertEquals(Arrays.asList("9:00 AM", "Eagles 42 Hawks 38 9:00 AM · North Gym · Court 1",
                "Lions 50 Tigers 55 9:00 AM · North Gym · Court 2", "10:30 AM",
                "Comets 30 Stars 28 10:30 AM · North Gym · Court 1", "12:00 PM",
                "Rockets 33 Comets 35 12:00 PM · Lakeside Center · Main Court"), app.rows());

        // The first row holding Eagles is the 9:00 AM game, since the time header before it holds
        // no team name.
        app.tapRow("Eagles");
        app.waitForScreen(GameFragment.class);
        assertEquals("Eagles", app.text(R.id.textview_away_team));
        assertEquals("42", app.text(R.id.textview_away_score));
        assertEquals("Hawks", app.text(R.id.textview_home_team));
        assertEquals("38", app.text(R.id.textview_home_score));
        assertEquals("Saturday, June 13 9:00 AM", app.text(R.id.textview_game_date));
        assertEquals("North Gym", app.text(R.id.textview_game_venue));
        assertEquals("Court 1", app.text(R.id.textview_game_court));
        assertEquals("100 Main St, Austin, TX", app.text(R.id.textview_game_address));
    }

    @Test
    public void aGameIdShowsThatGameAndAnUnknownOneClosesTheScreen() {
        // A gameId extra opens that game's screen straight away; its texts arrive later, so the
        // away team is awaited.
        AppDriver app = AppDriver.start(new Intent().putExtra("gameId", 607));
        app.waitForScreen(ApplicationGameFragment.class);
        app.waitFor(() -> app.text(R.id.textview_away_team).equals("Bulldogs"));
        assertEquals("Wolves", app.text(R.id.textview_home_team));
        assertEquals("Bring both jersey colors", app.text(R.id.textview_game_note));

        // An id with no game closes the game screen, leaving the home with nothing on the back
        // stack.
        AppDriver unknown = AppDriver.start(new Intent().putExtra("gameId", 999));
        unknown.waitForScreen(EventFragment.class);
        assertEquals(0, unknown.activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void anEventListHoldsTheBannerHiddenAfterItsFailedLoad() {
        AppDriver app = startAtHome();
        app.click(R.id.findSchedule);

        ViewGroup ad = (ViewGroup) app.waitForScreen(DatesFragment.class).getView().findViewById(R.id.adView);
        assertNotNull(ad);
        assertTrue(ad.getChildAt(0) instanceof AdView);
        // The banner's AdView is the container's first child and is gone after its load fails.
        assertEquals(View.GONE, ad.getChildAt(0).getVisibility());
    }
}
