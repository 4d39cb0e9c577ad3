/*
 * Tests the division screens against EventServer: each test starts at the event home, opens a
 * division through the drawer's Divisions entry and goes on to its teams, standings, brackets or
 * schedule. Each step waits through AppDriver before it reads, since screens fill in only after
 * the server's answer reaches the main looper. Expected rows are AppDriver.texts joins and must
 * match exactly, spacing included.
 */
package com.zalnoren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.zalnoren.adapters.TabAdapter;
import com.zalnoren.fragments.BracketFragment;
import com.zalnoren.fragments.DatesFragment;
import com.zalnoren.fragments.DivisionBracketsFragment;
import com.zalnoren.fragments.DivisionFragment;
import com.zalnoren.fragments.DivisionGamesFragment;
import com.zalnoren.fragments.DivisionsFragment;
import com.zalnoren.fragments.PoolsFragment;
import com.zalnoren.fragments.StandingsFragment;
import com.zalnoren.fragments.TeamFragment;
import com.zalnoren.fragments.TeamsFragment;
import com.zalnoren.library.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import eventserver.EventServer;

/**
 * Divisions, their teams, standings, brackets and schedule.
 */
public class DivisionsTest extends ServerTest {

    private AppDriver app;

    @Before
    public void startApp() {
        app = startAtHome();
    }

    /**
     * Leaves the named division's screen shown; tapRow picks the first row whose text contains the
     * name and fails the test if none does.
     */
    private void openDivision(String name) {
        openDrawerEntry(app, "Divisions");
        app.waitForScreen(DivisionsFragment.class);
        app.tapRow(name);
        app.waitForScreen(DivisionFragment.class);
    }

    /**
     * Reads from whatever fragment is shown now, so call it only after waitForScreen; an id
     * missing from that view throws.
     */
    private int visibility(int id) {
        return app.shown().getView().findViewById(id).getVisibility();
    }

    /**
     * The labels and buttons follow each division's data: several brackets read Brackets, one
     * reads Bracket, and a division with no pools or brackets hides both buttons.
     */
    @Test
    public void divisionsListAndADivisionShowsItsButtons() {
        openDrawerEntry(app, "Divisions");
        app.waitForScreen(DivisionsFragment.class);
        assertEquals("Divisions", app.title());
        assertEquals(Arrays.asList("Boys 14U", "Girls 14U", "Boys 16U"), app.rows());

        app.tapRow("Boys 14U");
        app.waitForScreen(DivisionFragment.class);
        assertEquals("Boys 14U", app.text(R.id.textview_team_division));
        assertEquals("Teams", app.text(R.id.button_teams));
        assertEquals(View.VISIBLE, visibility(R.id.button_pools));
        assertEquals("Brackets", app.text(R.id.button_brackets));
        assertEquals(View.VISIBLE, visibility(R.id.button_schedule));

        // Back returns to the divisions list, and idle lets the pop finish so tapRow sees that
        // list's rows.
        app.activity.onBackPressed();
        app.idle();
        app.tapRow("Girls 14U");
        app.waitForScreen(DivisionFragment.class);
        assertEquals("Bracket", app.text(R.id.button_brackets));

        app.activity.onBackPressed();
        app.idle();
        app.tapRow("Boys 16U");
        app.waitForScreen(DivisionFragment.class);
        assertEquals(View.GONE, visibility(R.id.button_pools));
        assertEquals(View.GONE, visibility(R.id.button_brackets));
    }

    @Test
    public void aDivisionsTeamsAreSearchableAndOpenATeam() {
        openDivision("Girls 14U");

        app.click(R.id.button_teams);
        app.waitForScreen(TeamsFragment.class);
        assertEquals(Arrays.asList("Girls 14U", "Comets", "Stars", "Rockets"), app.rows());

        // Filtering lands only after the looper runs, so the test waits for the row count; the
        // division's header row stays, which is why one matching team gives two rows.
        app.activity.getSearchView().setQuery("ro", false);
        app.waitFor(() -> app.rows().size() == 2);
        assertEquals(Arrays.asList("Girls 14U", "Rockets"), app.rows());

        app.tapRow("Rockets");
        app.waitForScreen(TeamFragment.class);
        assertEquals("Norman, OK", app.text(R.id.textview_team_location));
    }

    @Test
    public void standingsShowEachPoolAndTheDivisionInTabs() {
        openDivision("Boys 14U");

        app.click(R.id.button_pools);
        // This division has two pools, so the tab strip shows with a Pool tab and a Division tab.
        StandingsFragment standings = app.waitForScreen(StandingsFragment.class);
        assertEquals(View.VISIBLE, standings.getView().findViewById(R.id.tabLayout).getVisibility());
        ViewPager pager = (ViewPager) standings.getView().findViewById(R.id.viewPager);
        assertEquals("Pool", pager.getAdapter().getPageTitle(0));
        assertEquals("Division", pager.getAdapter().getPageTitle(1));

        // Each row is one pool: its name, then each team's rank, name, wins and losses; the double
        // spaces belong to the joined text.
        assertEquals(Arrays.asList("Pool A 1 Eagles W 1  L 0 2 Hawks W 0  L 1",
                "Pool B 1 Tigers W 1  L 0 2 Lions W 0  L 1"), poolRows(pager, 0));

        pager.setCurrentItem(1);
        app.idle();
        assertEquals(Arrays.asList("Boys 14U 1 Tigers W 1  L 0 2 Eagles W 1  L 0 3 Hawks W 0  L 1 4 Lions W 0  L 1"),
                poolRows(pager, 1));
    }

    /**
     * Reads a page's list through the TabAdapter because shown() returns the StandingsFragment,
     * not the page inside its pager; it waits for that page's view and adapter first.
     */
    private List<String> poolRows(ViewPager pager, int page) {
        PoolsFragment pools = (PoolsFragment) ((TabAdapter) pager.getAdapter()).getItem(page);
        app.waitFor(() -> pools.getView() != null && pools.getListAdapter() != null);
        return AppDriver.rows(pools.getListView());
    }

    @Test
    public void aDivisionWithOnePoolHidesTheTabStrip() {
        openDivision("Girls 14U");

        app.click(R.id.button_pools);
        StandingsFragment standings = app.waitForScreen(StandingsFragment.class);
        assertEquals(View.GONE, standings.getView().findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void oneBracketOpensDirectlyAndSeveralOpenTheirList() throws Exception {
        openDivision("Girls 14U");
        // With no answer there is no bracket page yet, and refresh does nothing.
        EventServer.stop();
        app.click(R.id.button_brackets);
        app.waitForScreen(BracketFragment.class);
        app.selectMenuItem(R.id.refresh_button);
        // The server is back before the second tap, so only that tap gets a bracket answer.
        EventServer.start();
        app.activity.onBackPressed();
        app.idle();

        app.click(R.id.button_brackets);
        BracketFragment bracket = app.waitForScreen(BracketFragment.class);
        WebView web = (WebView) bracket.getView().findViewById(R.id.webview_bracket);
        // The WebView loads only after the bracket answer arrives, so the test waits for a loaded
        // URL before checking it.
        app.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("Championship Bracket", app.title());
        assertEquals(EventServer.BASE + "brackets/1011", shadowOf(web).getLastLoadedUrl());

        app.selectMenuItem(R.id.refresh_button);
        // Refresh reloads the page already in the WebView through a javascript URL instead of
        // loading the bracket URL again.
        assertEquals("javascript:window.location.reload( true )", shadowOf(web).getLastLoadedUrl());

        openDivision("Boys 14U");
        app.click(R.id.button_brackets);
        // Several brackets open a list of them first; tapping one opens its page, titled with that
        // bracket's name.
        app.waitForScreen(DivisionBracketsFragment.class);
        assertEquals(Arrays.asList("Gold Bracket", "Silver Bracket"), app.rows());
        app.tapRow("Silver Bracket");
        BracketFragment silver = app.waitForScreen(BracketFragment.class);
        assertEquals("Silver Bracket", app.title());
        assertEquals(EventServer.BASE + "brackets/1002",
                shadowOf((WebView) silver.getView().findViewById(R.id.webview_bracket)).getLastLoadedUrl());
    }

    @Test
    public void aDivisionsScheduleListsItsDatesAndGames() {
        openDivision("Boys 16U");

        app.click(R.id.button_schedule);
        app.waitForScreen(DatesFragment.class);
        assertEquals(Arrays.asList("Sunday, June 14"), app.rows());

        app.tapRow("Sunday, June 14");
        app.waitForScreen(DivisionGamesFragment.class);
        // A time header row comes before the games at that time; each game row joins both teams,
        // the time, venue and court.
        assertEquals(Arrays.asList("10:30 AM", "Bulldogs Wolves 10:30 AM · North Gym · Court 2"), app.rows());
    }
}
