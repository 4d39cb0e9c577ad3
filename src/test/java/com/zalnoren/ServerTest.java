/*
 * Base for the tests that drive the app: runs them under Robolectric with EventServer started
 * before and stopped after each test, and offers navigation helpers that go through the drawer and
 * wait for each screen.
 */
package com.zalnoren;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.zalnoren.fragments.EventFragment;
import com.zalnoren.fragments.EventTeamsFragment;
import com.zalnoren.fragments.PlayerFragment;
import com.zalnoren.fragments.RosterFragment;
import com.zalnoren.fragments.TeamFragment;
import com.zalnoren.library.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;

/**
 * Runs each test against a fresh event server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    @Before
    public void startServer() throws Exception {
        // Runs before any subclass @Before, so a subclass may start the app there.
        EventServer.start();
    }

    @After
    public void stopServer() {
        EventServer.stop();
    }

    /** Starts the app and waits for the event's home. */
    protected static AppDriver startAtHome() {
        AppDriver app = AppDriver.start();
        app.waitForScreen(EventFragment.class);
        return app;
    }

    protected static void openDrawerEntry(AppDriver app, String title) {
        // The drawer belongs to the activity, not the shown fragment, so its list is passed to
        // tapRow.
        app.tapRow((ListView) app.activity.findViewById(R.id.left_drawer), title);
    }

    protected static void openRoster(AppDriver app, String team) {
        openDrawerEntry(app, "Teams");
        app.waitForScreen(EventTeamsFragment.class);
        app.tapRow(team);
        app.waitForScreen(TeamFragment.class);
        // Checked before the click so a team with no roster button fails here rather than as a
        // timeout.
        assertEquals(View.VISIBLE, app.shown().getView().findViewById(R.id.button_roster).getVisibility());
        app.click(R.id.button_roster);
        app.waitForScreen(RosterFragment.class);
    }

    protected static void openPlayer(AppDriver app, String team, String player) {
        openRoster(app, team);
        app.tapRow(player);
        app.waitForScreen(PlayerFragment.class);
    }
}
