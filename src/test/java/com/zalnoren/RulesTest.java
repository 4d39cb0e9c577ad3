package com.zalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.zalnoren.fragments.EventTeamsFragment;
import com.zalnoren.fragments.RosterFragment;
import com.zalnoren.fragments.TeamFragment;
import com.zalnoren.library.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The rules the screens share: navigation and search, and empty lists.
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

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertTrue(app.shown() instanceof TeamFragment);
    }
}
