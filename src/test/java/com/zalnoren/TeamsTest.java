/*
 * Tests team screens against EventServer: the teams list and its search, a team opened from a
 * game, rosters and players, player subscription and notes, and a game's box score. Each test
 * starts at the event home; saved state is checked by leaving a screen and opening it again.
 */
package com.zalnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalnoren.fragments.ApplicationTeamFragment;
import com.zalnoren.fragments.DatesFragment;
import com.zalnoren.fragments.EventGamesFragment;
import com.zalnoren.fragments.EventTeamsFragment;
import com.zalnoren.fragments.GameFragment;
import com.zalnoren.fragments.NotesFragment;
import com.zalnoren.fragments.PlayerFragment;
import com.zalnoren.fragments.RostersFragment;
import com.zalnoren.fragments.TeamFragment;
import com.zalnoren.library.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/**
 * Participants, teams, rosters, players, their favorites and notes, and box scores.
 */
public class TeamsTest extends ServerTest {

    private AppDriver app;

    @Before
    public void startApp() {
        app = startAtHome();
    }

    @Test
    public void participantsListTeamsByDivisionAndSearchNarrowsThem() {
        openDrawerEntry(app, "Teams");
        app.waitForScreen(EventTeamsFragment.class);
        assertEquals("Teams", app.title());
        // Teams are listed under their division's header row, so three divisions and nine teams
        // give twelve rows.
        assertEquals(Arrays.asList("Boys 14U", "Eagles", "Hawks", "Lions", "Tigers", "Girls 14U", "Comets", "Stars",
                "Rockets", "Boys 16U", "Bulldogs", "Wolves"), app.rows());

        app.activity.getSearchView().setQuery("ks", false);
        // The filter lands after the looper runs; the header stays, so one match gives two rows.
        app.waitFor(() -> app.rows().size() == 2);
        assertEquals(Arrays.asList("Boys 14U", "Hawks"), app.rows());

        app.activity.getSearchView().setQuery("", false);
        // An empty query brings back all twelve rows.
        app.waitFor(() -> app.rows().size() == 12);

        app.tapRow("Stars");
        app.waitForScreen(TeamFragment.class);
        assertEquals("Stars", app.text(R.id.textview_team_name));
        assertEquals("Girls 14U", app.text(R.id.textview_team_division));
        assertEquals("Tulsa, OK", app.text(R.id.textview_team_location));

        app.activity.onBackPressed();
        app.idle();
        app.tapRow("Eagles");
        app.waitForScreen(TeamFragment.class);
        // The coach line carries its label in the same text.
        assertEquals("Head Coach: Dana Reed", app.text(R.id.textview_team_coach));
    }

    /**
     * Leaves the game screen shown for the first game row holding Eagles; the time header rows
     * hold no team name.
     */
    private void openFirstGame() {
        app.click(R.id.findSchedule);
        app.waitForScreen(DatesFragment.class);
        app.tapRow("Saturday, June 13");
        app.waitForScreen(EventGamesFragment.class);
        app.tapRow("Eagles");
        app.waitForScreen(GameFragment.class);
    }

    @Test
    public void aTeamNameInAGameLoadsThatTeam() {
        openFirstGame();

        // Tapping the home team's name opens that team, which loads by itself, so the test waits
        // for it.
        app.click(R.id.textview_home_team);
        ApplicationTeamFragment team = app.waitForScreen(ApplicationTeamFragment.class);
        app.waitFor(() -> team.getTeam() != null);
        assertEquals("Hawks", app.title());
        assertEquals("Hawks", app.text(R.id.textview_team_name));
        assertEquals("Boys 14U", app.text(R.id.textview_team_division));
        assertEquals("Waco, TX", app.text(R.id.textview_team_location));
    }

    @Test
    public void theRosterListsPlayersAndOpensOne() {
        openRoster(app, "Eagles");
        // The title is the team name followed by Roster, and each row joins number and name.
        assertEquals("Eagles Roster", app.title());
        assertEquals(Arrays.asList("#4  Marcus Hill", "#23  Owen Pratt"), app.rows());

        app.tapRow("Marcus Hill");
        PlayerFragment player = app.waitForScreen(PlayerFragment.class);
        assertEquals("#4", app.text(R.id.textview_player_number));
        assertEquals("Marcus Hill", app.text(R.id.textview_player_name));
        // texts joins the labels and values of the meta list in order.
        assertEquals("Position Guard Height 5 ft 10", AppDriver.texts(player.getView().findViewById(R.id.meta_list)));
        app.waitFor(() -> ((ImageView) player.getView().findViewById(R.id.player_image)).getDrawable() != null);

        app.activity.onBackPressed();
        app.idle();
        app.tapRow("Owen Pratt");
        PlayerFragment noHeight = app.waitForScreen(PlayerFragment.class);
        // A player with no height still shows the label, so the joined text ends with it.
        assertEquals("Position Forward Height", AppDriver.texts(noHeight.getView().findViewById(R.id.meta_list)));
    }

    @Test
    public void subscribeStoresTheFavoriteAndUnsubscribeClearsIt() {
        openPlayer(app, "Hawks", "Luis Vega");
        // The button label shows the current state: Subscribe until subscribed, then Unsubscribe,
        // and reopening the player shows the same label.
        assertEquals("Subscribe", app.text(R.id.button_subscribe));

        // click idles, so the answer's dialog is already shown when it is read.
        app.click(R.id.button_subscribe);
        assertEquals("Subscribed successfully", AppDriver.dialogMessage());
        assertEquals("Unsubscribe", app.text(R.id.button_subscribe));

        app.activity.onBackPressed();
        app.idle();
        app.tapRow("Luis Vega");
        app.waitForScreen(PlayerFragment.class);
        assertEquals("Unsubscribe", app.text(R.id.button_subscribe));

        app.click(R.id.button_subscribe);
        assertEquals("Unsubscribed successfully", AppDriver.dialogMessage());
        app.activity.onBackPressed();
        app.idle();
        app.tapRow("Luis Vega");
        app.waitForScreen(PlayerFragment.class);
        assertEquals("Subscribe", app.text(R.id.button_subscribe));
    }

    @Test
    public void savedNotesShowAgainWhenReopened() {
        openPlayer(app, "Eagles", "Owen Pratt");

        app.click(R.id.button_notes);
        NotesFragment notes = app.waitForScreen(NotesFragment.class);
        ((EditText) notes.getView().findViewById(R.id.edittext_notes)).setText("Strong rebounder");
        // Saving reads the text set above; reopening the notes must show it again.
        app.click(R.id.button_save_notes);
        assertEquals("Notes saved", AppDriver.dialogMessage());

        app.activity.onBackPressed();
        app.idle();
        app.click(R.id.button_notes);
        app.waitForScreen(NotesFragment.class);
        assertEquals("Strong rebounder", app.text(R.id.edittext_notes));
    }

    @Test
    public void theBoxScoreListsBothTeamsWithTheirStatistics() {
        openFirstGame();

        app.click(R.id.button_boxscore);
        RostersFragment rosters = app.waitForScreen(RostersFragment.class);
        assertEquals("Box Score", app.title());
        // Each team has a header row and one row per player with number, name and statistics; a
        // dash marks a missing value, and a player without number or statistics shows only the
        // name.
        assertEquals(Arrays.asList("Eagles", "4 Marcus Hill 18 4 6 2 0 3", "23 Owen Pratt 10 9 - - - -",
                "Hawks", "11 Luis Vega 21 11 1 0 3 2", "Eli Moss"), app.rows());
        // The statistics table is shown with the box score.
        assertEquals(View.VISIBLE, rosters.getView().findViewById(R.id.statistics_table).getVisibility());
    }
}
