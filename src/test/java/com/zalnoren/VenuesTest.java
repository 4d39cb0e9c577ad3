/*
 * Drives the app through its screens with the AppDriver helper and checks the rows and view texts
 * each screen shows. The first two tests start at home, open a drawer entry and tap rows down to a
 * detail screen. The last two start the app with an Intent that carries a messageId extra, and in
 * one case a sportId extra. Each test reads a screen only after waitForScreen has returned that
 * fragment class, so its checks never run against the screen that came before.
 */
package com.zalnoren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnoren.fragments.ApplicationMessageFragment;
import com.zalnoren.fragments.CourtsFragment;
import com.zalnoren.fragments.EventFragment;
import com.zalnoren.fragments.SponsorFragment;
import com.zalnoren.fragments.SponsorsFragment;
import com.zalnoren.fragments.VenueGamesFragment;
import com.zalnoren.fragments.VenuesFragment;
import com.zalnoren.fragments.WebFragment;
import com.zalnoren.library.R;

import org.junit.Test;

import java.util.Arrays;

import eventserver.EventServer;

/**
 * Venues, courts and their games, sponsors, and messages opened by id.
 */
public class VenuesTest extends ServerTest {

    @Test
    public void venuesListTheirCourtsAndACourtItsGames() {
        AppDriver app = startAtHome();
        openDrawerEntry(app, "Venues");
        app.waitForScreen(VenuesFragment.class);
        // assertEquals on lists checks both order and count, so the venues must come back in
        // exactly this order, with no extra rows.
        assertEquals(Arrays.asList("North Gym", "Lakeside Center"), app.rows());

        app.tapRow("North Gym");
        app.waitForScreen(CourtsFragment.class);
        assertEquals("Courts", app.title());
        assertEquals(Arrays.asList("Court 1", "Court 2"), app.rows());

        app.tapRow("Court 2");
        app.waitForScreen(VenueGamesFragment.class);
        // Header rows, which hold a date and a start time, sit in the same row list as the games
        // under them. A game with scores shows them between the team names ("Lions 50 Tigers 55").
        // A game without scores shows only the two names.
        assertEquals(Arrays.asList("Saturday, June 13 9:00 AM", "Lions 50 Tigers 55 9:00 AM · North Gym · Court 2",
                "Sunday, June 14 10:30 AM", "Bulldogs Wolves 10:30 AM · North Gym · Court 2"), app.rows());
    }

    @Test
    public void sponsorsListAndASponsorShowsItsDetails() {
        AppDriver app = startAtHome();
        openDrawerEntry(app, "Sponsors");
        app.waitForScreen(SponsorsFragment.class);
        assertEquals(Arrays.asList("Riverside Sports", "Hill Country Dental"), app.rows());

        app.tapRow("Riverside Sports");
        SponsorFragment sponsor = app.waitForScreen(SponsorFragment.class);
        assertEquals("Riverside Sports", app.text(R.id.textview_sponsor_name));
        // The website text is the full URL built on EventServer.BASE, so it matches only while the
        // app reaches that same base address.
        assertEquals(EventServer.BASE + "images/sponsor.png", app.text(R.id.textview_sponsor_website));
        assertEquals("Shoes and gear for every court.", app.text(R.id.textview_sponsor_description));
        assertEquals("Ten percent off for players all weekend.", app.text(R.id.textview_sponsor_comments));
        // waitFor polls the condition instead of asserting once, so the check passes as soon as a
        // drawable has been set on the logo view.
        app.waitFor(() -> ((ImageView) sponsor.getView().findViewById(R.id.sponsor_image)).getDrawable() != null);
    }

    @Test
    public void aMessageIdShowsThatMessageInItsSportsColor() {
        // Starts straight from the Intent extras instead of the home screen. The sportId extra
        // picks the colour that the message title is expected to take.
        AppDriver app = AppDriver.start(new Intent().putExtra("messageId", 701).putExtra("sportId", 2));
        app.waitForScreen(ApplicationMessageFragment.class);
        // The fragment can be on screen before its title is filled in, so the test waits for the
        // text rather than reading it at once.
        app.waitFor(() -> app.text(R.id.textview_message_title).equals("Court change"));

        TextView title = (TextView) app.shown().getView().findViewById(R.id.textview_message_title);
        // Color.parseColor gives an ARGB int with full alpha for a six-digit hex string, and
        // getCurrentTextColor returns the same kind of int.
        assertEquals(Color.parseColor("#6A1B9A"), title.getCurrentTextColor());
        assertEquals("Tournament Desk", app.text(R.id.textview_message_from));
        assertEquals("2026-06-12 18:30", app.text(R.id.textview_message_date));
        assertEquals("Game 5 moves to Court 1 of the North Gym.", app.text(R.id.textview_message_text));

        app.click(R.id.button_message_file);
        WebFragment web = app.waitForScreen(WebFragment.class);
        // Robolectric's shadow records the last URL handed to the WebView without rendering it, so
        // the test checks which file the button opened.
        assertEquals(EventServer.BASE + "images/rules.png",
                shadowOf((WebView) web.getView().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aMessageWithoutAFileOffersNoneAndAnUnknownIdClosesTheScreen() {
        AppDriver app = AppDriver.start(new Intent().putExtra("messageId", 702));
        app.waitForScreen(ApplicationMessageFragment.class);
        app.waitFor(() -> app.text(R.id.textview_message_title).equals("Parking"));
        // GONE, not INVISIBLE: the button takes no space at all for a message that has no file.
        assertEquals(View.GONE, app.shown().getView().findViewById(R.id.button_message_file).getVisibility());

        // Id 799 is expected to be unknown. The app then ends up on EventFragment, not on a
        // message screen.
        AppDriver unknown = AppDriver.start(new Intent().putExtra("messageId", 799));
        unknown.waitForScreen(EventFragment.class);
        // An empty back stack shows that the message screen was not left underneath the event
        // screen.
        assertEquals(0, unknown.activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
