/*
 * Tests the static JSON parsers and Parcelable round trips of the data classes, under Robolectric
 * so that Parcel and org.json behave as on Android. Inputs are written inline as JSON or built
 * with put calls. Each test then checks what a parser keeps, drops or fills with a default when a
 * key is missing, an entry is null or an entry is not an object.
 */
package com.zalnoren.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.zalnoren.utilities.ListArray;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The parsing rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ParsingTest {

    private static JSONObject event() throws Exception {
        // The org.json parser is lenient, so it accepts unquoted keys and single-quoted strings.
        // Both pid and AndroidId are present so the tests can tell which one getAppId returns.
        return new JSONObject("{Id: 5, Name: 'Cup', Date: 'May 1', Location: 'Reno', Type: 1, pid: 'row.id',"
                + "Logo: 'logo.png', TimeZone: 'UTC', GameDuration: 40, ShowPools: true, ShowBrackets: false,"
                + "ShowSchedule: true, ShowPitchingLog: false, ShowSubscriptions: true, ShowSubscriptionCarriers: false,"
                + "ContactName: 'Desk', ShowSponsors: true, DivisionType: 'Division', LocationType: 'Field',"
                + "ParticipantType: 'Team', VenueType: 'Park', SubdivisionType: 'Pool', Subscribed: true,"
                + "ContestType: 'Match', AndroidId: 'full.id', AdMobUnitId: 'unit'}");
    }

    @Test
    public void getEventReadsTheFullRecordAndStopsAtAMissingRequiredKey() throws Exception {
        // With the full record, getAppId returns the AndroidId value "full.id", not pid.
        Event event = Event.getEvent(event());
        assertEquals("Cup", event.getName());
        assertEquals("Field", event.getLocationType());
        assertTrue(event.isSubscribed());
        assertEquals("full.id", event.getAppId());

        JSONObject partial = event();
        // With ShowSponsors removed, AdMobUnitId is still read. DivisionType stays null,
        // Subscribed stays false, and the app id falls back to pid ("row.id").
        partial.remove("ShowSponsors");
        Event cut = Event.getEvent(partial);
        assertEquals("unit", cut.getAdMobUnitId());
        assertNull(cut.getDivisionType());
        assertFalse(cut.isSubscribed());
        assertEquals("row.id", cut.getAppId());
    }

    private static JSONObject application() throws Exception {
        // The Events array holds a null between two events. The expected count of 2 shows that the
        // bad entry is skipped rather than failing the whole application.
        return new JSONObject().put("Id", 1).put("Logo", "l").put("Color", "FF0000").put("Name", "App")
                .put("Event", event()).put("EventUpgrade", event()).put("AndroidLicenseKey", "")
                .put("ExposureWebsite", "e").put("Website", "w").put("Carriers", new JSONArray())
                .put("SubscriptionUsers", new JSONArray()).put("Sports", new JSONArray())
                .put("ShowMessages", true).put("Transition", false)
                .put("Events", new JSONArray().put(event()).put((Object) null).put(event()));
    }

    @Test
    public void getApplicationNeedsEveryRequiredKeyAndSkipsABadEvent() throws Exception {
        Application application = Application.getApplication(application());
        assertEquals(2, application.getEvents().size());
        // getEvent comes from the "Event" key, not from the Events list.
        assertEquals("Cup", application.getEvent().getName());

        JSONObject missing = application();
        missing.remove("Sports");
        // Losing one required key such as Sports makes getApplication return null instead of a
        // partial object.
        assertNull(Application.getApplication(missing));
    }

    @Test
    public void groupsWithoutANameAreDropped() throws Exception {
        // There are three groups: "A" with one game, one with no Name, and "C" with no List. The
        // nameless group is dropped, and "C" is kept with an empty list, so both parsers give 2
        // groups.
        JSONObject groups = new JSONObject("{Groups: [{Name: 'A', List: [{Id: 1}]}, {List: [{Id: 2}]}, {Name: 'C'}]}");

        ListArray<GroupList> games = Game.getGames(groups);
        assertEquals(2, games.size());
        assertEquals("A", games.get(0).getName());
        // The game entry holds only an Id, yet it is still parsed with Id 1.
        assertEquals(1, ((Game) games.get(0).getList().get(0)).getId());
        assertEquals(0, games.get(1).getList().size());

        ListArray<GroupList> teams = Team.getTeamsByDivision(groups);
        assertEquals(2, teams.size());
        assertEquals("C", teams.get(1).getName());
    }

    @Test
    public void aGameParcelKeepsItsAddress() throws Exception {
        // The address arrives as flat Address, City and StateRegion keys, and getAddress returns
        // them grouped together.
        Game game = Game.getGame(new JSONObject("{Id: 9, DivisionName: 'D', DivisionId: 3, AwayTeamName: 'A',"
                + "HomeTeamName: 'H', AwayTeamIsWinner: true, HomeTeamIsWinner: false, AwayTeamScore: 3,"
                + "HomeTeamScore: 1, Time: '9:00 AM', Date: 'Sat', DateTime: 'x', Venue: 'Gym', Court: 'C1',"
                + "ShowRoster: true, ShowBoxScores: false, GameName: 'G', Address: '1 Elm St', City: 'Reno',"
                + "StateRegion: 'NV', Assets: 0}"));

        Parcel parcel = Parcel.obtain();
        game.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it must be rewound to 0 before
        // createFromParcel can read anything back.
        parcel.setDataPosition(0);
        Game copy = Game.CREATOR.createFromParcel(parcel);

        assertEquals("1 Elm St", copy.getAddress().getStreet());
        assertEquals("Reno", copy.getAddress().getCity());
        assertEquals("NV", copy.getAddress().getState());
        assertTrue(copy.getAwayTeamWinner());
        assertEquals("C1", copy.getCourt());
    }

    @Test
    public void anAddressWithoutItsStateDropsTheVenue() throws Exception {
        // The first venue has no StateRegion, so the whole venue is dropped. Only "Park" remains.
        JSONObject venues = new JSONObject("{List: [{Id: 1, Name: 'Gym', Address: '1 Elm', City: 'Reno', Courts: []},"
                + "{Id: 2, Name: 'Park', Address: '2 Oak', City: 'Reno', StateRegion: 'NV', Courts: [{Id: 7, Name: 'C'}]}]}");

        ListArray<BaseEntity> list = Venue.getVenues(venues);
        assertEquals(1, list.size());
        assertEquals("NV", ((Venue) list.get(0)).getAddress().getState());
    }

    @Test
    public void getPoolsKeepsRulesAndTeams() throws Exception {
        // The second team entry has only an empty Rules array. It is still kept, and its Place
        // defaults to "-".
        ListArray<BaseEntity> pools = Pool.getPools(new JSONObject("{List: [{Id: 4, Name: 'Pool A',"
                + "Rules: [{Label: 'W'}, {Label: 'L'}],"
                + "Teams: [{Place: '1', Team: {Id: 8, Name: 'Owls', Division: 'D', DivisionId: 2, EventId: 1,"
                + "ShowRoster: true}, Rules: [{Label: 'W', Value: '2'}]}, {Rules: []}]}]}"));

        Pool pool = (Pool) pools.get(0);
        assertEquals(2, pool.getPoolRules().size());
        assertEquals("L", pool.getPoolRules().get(1).getLabel());
        assertEquals(2, pool.getPoolTeams().size());
        assertEquals("Owls", pool.getPoolTeams().get(0).getTeam().getName());
        assertEquals("2", pool.getPoolTeams().get(0).getPoolRules().get(0).getValue());
        assertEquals("-", pool.getPoolTeams().get(1).getPlace());
    }

    @Test
    public void redirectUrlPrefersTheScheduleSiteAndTakesTheWebsiteOnlyForType2() {
        // With type 1, the website is ignored and the result is null. Type 2 returns the website.
        // Once a schedule website is set, it wins over the website.
        Event event = new Event();
        event.setWebsite("site");
        event.setType(1);
        assertNull(event.redirectUrl());

        event.setType(2);
        assertEquals("site", event.redirectUrl());

        event.setScheduleWebsite("schedule");
        assertEquals("schedule", event.redirectUrl());
    }

    @Test
    public void aListEntryThatIsNotAnObjectIsSkippedOrLeftBlank() throws Exception {
        // The array holds the number 7 instead of an object. The parsers in the first group skip
        // it and return empty lists.
        JSONArray bad = new JSONArray().put(7);
        JSONObject list = new JSONObject().put("List", bad);

        assertEquals(0, GameLocation.getGameLocations(bad).size());
        assertEquals(0, Link.getLinks(bad).size());
        assertEquals(0, SubscriptionUser.getSubscriptionUsers(bad).size());
        assertEquals(0, Carrier.getCarriers(bad).size());
        assertEquals(0, Venue.getVenues(list).size());
        assertEquals(0, Division.getDivisions(list).size());
        assertEquals(0, Court.getCourts(list).size());
        assertEquals(0, Document.getDocuments(list).size());
        assertEquals(0, Sponsor.getSponsors(list).size());
        // Teams, brackets and pools keep an entry for the bad item instead of skipping it, but
        // leave it blank with Id 0.
        assertEquals(0, ((Team) Team.getTeams(list).get(0)).getId());
        assertEquals(0, ((Bracket) Bracket.getBrackets(list).get(0)).getId());
        assertEquals(0, ((Pool) Pool.getPools(list).get(0)).getId());
    }

    @Test
    public void aTeamParcelKeepsItsRosterFlag() {
        Team team = new Team();
        team.setShowRoster(true);
        Parcel parcel = Parcel.obtain();
        team.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Only the roster flag is set, and it must survive the write and read through the parcel.
        assertTrue(((Team) Team.CREATOR.createFromParcel(parcel)).isShowRoster());
    }
}
