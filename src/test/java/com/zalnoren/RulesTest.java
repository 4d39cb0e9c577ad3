package com.zalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.ArrayAdapter;

import com.zalnoren.adapters.SectionRowListAdapter;
import com.zalnoren.fragments.EventTeamsFragment;
import com.zalnoren.fragments.RosterFragment;
import com.zalnoren.fragments.TeamFragment;
import com.zalnoren.library.R;
import com.zalnoren.utilities.Urls;
import com.zalnoren.utilities.Utility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import eventserver.EventServer;

/**
 * The rules the screens share: navigation and search, empty lists, sections and fresh URLs.
 */
public class RulesTest extends ServerTest {

    @Test
    public void backRestoresTheSearchQueryAndBackAtARootClosesTheApp() {
        AppDriver app = startAtHome();
        openDrawerEntry(app, "Teams");
        app.waitForScreen(EventTeamsFragment.class);
        app.activity.getSearchView().setQuery("ks", false);
        app.waitFor(() -> app.rows().size() == 2);

        app.tapRow("Hawks");
        app.waitForScreen(TeamFragment.class);
        app.activity.onBackPressed();
        app.waitForScreen(EventTeamsFragment.class);
        app.waitFor(() -> app.activity.getSearchView().isExpanded());
        assertEquals("ks", app.activity.getSearchView().getQuery().toString());

        // The rebuilt search filters again once the menu is set up.
        app.activity.getSearchView().setQuery("ea", false);
        app.waitFor(() -> app.rows().size() == 2);
        assertEquals(Arrays.asList("Boys 14U", "Eagles"), app.rows());

        app.activity.onBackPressed();
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void anEmptyListSaysSoWithTheServersMessageAndCloses() {
        AppDriver app = startAtHome();
        openDrawerEntry(app, "Teams");
        app.waitForScreen(EventTeamsFragment.class);
        app.tapRow("Rockets");
        app.waitForScreen(TeamFragment.class);

        app.click(R.id.button_roster);
        app.waitForScreen(RosterFragment.class);
        app.waitFor(() -> AppDriver.dialogMessage() != null && AppDriver.dialogMessage().startsWith("No items"));
        assertEquals("No items found. No players were found.", AppDriver.dialogMessage());

        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertTrue(app.shown() instanceof TeamFragment);
    }

    @Test
    public void sectionsMapPositionsPastTheirHeadersAndHideWhenEmpty() {
        SectionRowListAdapter adapter = new SectionRowListAdapter(RuntimeEnvironment.getApplication());
        adapter.addSection("A", new ArrayAdapter<>(RuntimeEnvironment.getApplication(), R.layout.row, Arrays.asList("a1", "a2")));
        adapter.addSection("Empty", new ArrayAdapter<>(RuntimeEnvironment.getApplication(), R.layout.row, Collections.emptyList()));
        adapter.addSection("B", new ArrayAdapter<>(RuntimeEnvironment.getApplication(), R.layout.row, Arrays.asList("b1")));

        assertEquals(5, adapter.getCount());
        assertEquals("A", adapter.getItem(0));
        assertFalse(adapter.isEnabled(0));
        assertEquals("a2", adapter.getItem(2));
        assertEquals("B", adapter.getItem(3));
        assertFalse(adapter.isEnabled(3));
        assertEquals("b1", adapter.getItem(4));
        assertTrue(adapter.isEnabled(4));
        assertEquals(0, adapter.getItemViewType(3));
        assertEquals(3, adapter.getItemViewType(4));
    }

    @Test
    public void aChangeMakesEveryUrlFresh() {
        AppDriver app = AppDriver.start();
        Uri before = Uri.parse(Urls.getTeamUrl(10, 201, app.activity));
        assertEquals(EventServer.BASE + "divisions/10/teams/201",
                before.buildUpon().clearQuery().build().toString());

        Utility.updateRandom(app.activity);
        Uri after = Uri.parse(Urls.getTeamUrl(10, 201, app.activity));
        assertNotEquals(before.getQueryParameter("r"), after.getQueryParameter("r"));
    }
}
