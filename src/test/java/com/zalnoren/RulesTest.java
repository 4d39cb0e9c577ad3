/*
 * Tests behavior shared across screens: the search query surviving back navigation, back at a root
 * screen, the empty-list dialog, tapping a filtered row, and restarting the process from detail
 * screens. Each starts at the event home against EventServer.
 */
package com.zalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.zalnoren.fragments.DivisionFragment;
import com.zalnoren.fragments.DivisionsFragment;
import com.zalnoren.fragments.EventFragment;
import com.zalnoren.fragments.EventTeamsFragment;
import com.zalnoren.fragments.NotesFragment;
import com.zalnoren.fragments.SponsorFragment;
import com.zalnoren.fragments.SponsorsFragment;
import com.zalnoren.fragments.StandingsFragment;
import com.zalnoren.fragments.TeamFragment;
import com.zalnoren.library.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The rules the screens share: navigation and search, empty lists, and a restored process.
 */
public class RulesTest extends ServerTest {

    @Test
    public void backRestoresTheSearchQueryAndBackAtARootClosesTheApp() {
        AppDriver app = startAtHome();
        openDrawerEntry(app, "Teams");
        app.waitForScreen(EventTeamsFragment.class);
        app.activity.getSearchView().setQuery("ks", false);
        // The division header row stays while filtering, so one matching team makes two rows.
        app.waitFor(() -> app.rows().size() == 2);

        app.tapRow("Hawks");
        app.waitForScreen(TeamFragment.class);
        app.activity.onBackPressed();
        app.waitForScreen(EventTeamsFragment.class);
        // After back the search view is rebuilt, so the test waits until it is expanded again
        // before reading the restored query.
        app.waitFor(() -> app.activity.getSearchView().isExpanded());
        assertEquals("ks", app.activity.getSearchView().getQuery().toString());

        // The rebuilt search filters again once the menu is set up.
        app.activity.getSearchView().setQuery("ea", false);
        app.waitFor(() -> app.rows().size() == 2);
        assertEquals(Arrays.asList("Boys 14U", "Eagles"), app.rows());

        // The teams list was opened from the drawer, so back there finishes the activity instead
        // of showing an earlier screen.
        app.activity.onBackPressed();
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void anEmptyListSaysSoWithTheServersMessageAndCloses() {
        AppDriver app = startAtHome();
        openRoster(app, "Rockets");
        // The dialog comes after the roster answer, and its message joins a fixed opening with the
        // server's own text.
        app.waitFor(() -> AppDriver.dialogMessage() != null && AppDriver.dialogMessage().startsWith("No items"));
        assertEquals("No items found. No players were found.", AppDriver.dialogMessage());

        // Confirming the dialog closes the empty roster and leaves the team screen shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertTrue(app.shown() instanceof TeamFragment);
    }

    @Test
    public void aSearchedListOpensTheRowThatWasTapped() {
        AppDriver app = startAtHome();
        // The fragment is built here with search turned on and shown through updateView, not
        // reached through the drawer.
        DivisionsFragment divisions = new DivisionsFragment();
        divisions.enableSearch(true);
        app.activity.updateView(divisions);
        app.waitForScreen(DivisionsFragment.class);

        app.activity.getSearchView().setQuery("girls", false);
        app.waitFor(() -> app.rows().size() == 1);
        app.tapRow("Girls 14U");
        // The division shown must be the one tapped in the filtered list, not the one at that
        // position in the unfiltered list.
        app.waitForScreen(DivisionFragment.class);
        assertEquals("Girls 14U", app.text(R.id.textview_team_division));
    }

    @Test
    public void aProcessRestoredOnADetailScreenStartsAgainAtHome() {
        AppDriver app = startAtHome();
        openDrawerEntry(app, "Divisions");
        app.waitForScreen(DivisionsFragment.class);
        app.tapRow("Boys 14U");
        app.waitForScreen(DivisionFragment.class);
        app.click(R.id.button_pools);
        app.waitForScreen(StandingsFragment.class);
        // restart hands back a new driver for the rebuilt activity, so app is reassigned; from a
        // detail screen the restored app starts at home.
        app = app.restart();
        app.waitForScreen(EventFragment.class);

        openPlayer(app, "Eagles", "Marcus Hill");
        app = app.restart();
        app.waitForScreen(EventFragment.class);

        openPlayer(app, "Eagles", "Marcus Hill");
        app.click(R.id.button_notes);
        app.waitForScreen(NotesFragment.class);
        app = app.restart();
        app.waitForScreen(EventFragment.class);

        openDrawerEntry(app, "Sponsors");
        app.waitForScreen(SponsorsFragment.class);
        app.tapRow("Riverside Sports");
        app.waitForScreen(SponsorFragment.class);
        app.restart().waitForScreen(EventFragment.class);
    }
}
