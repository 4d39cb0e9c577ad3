/*
 * Stand-in for the event server, which can't be had here. It serves the app's requests on
 * 127.0.0.1:8765 (the app's api_url) from its own data file, event-data.json, computing every
 * answer from that data and the request: filters, groups, order, counts, standings, winners and
 * the event's favorite flag, which it keeps in memory. Tests and the start run it in their JVM.
 */
package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EventServer {

    public static final String BASE = "http://127.0.0.1:8765/";

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.US);

    private static HttpServer server;

    private final JSONObject data;

    private EventServer(JSONObject data) {
        this.data = data;
    }

    /**
     * Starts the server on fresh data, stopping one this class started before.
     */
    public static synchronized void start() throws IOException, JSONException {
        stop();
        final EventServer handler = new EventServer(new JSONObject(new String(read("event-data.json"), StandardCharsets.UTF_8)));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> handler.handle(exchange));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = EventServer.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A request's answer: its status and body. */
    private static class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(int status, JSONObject object) {
            return new Answer(status, "application/json", object.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown for an id that the data doesn't hold. */
    private static class NotFound extends Exception {
        NotFound(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()));
        } catch (NotFound e) {
            answer = Answer.json(404, message(e.getMessage()));
        } catch (JSONException | RuntimeException e) {
            answer = Answer.json(500, message(String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int split = pair.indexOf('=');
                if (split > 0) {
                    query.put(pair.substring(0, split), URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static int number(Map<String, String> query, String key) {
        String value = query.get(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static JSONObject message(String text) {
        return new JSONObject(Collections.singletonMap("Message", text));
    }

    private Answer route(String method, String path, Map<String, String> query) throws JSONException, NotFound, IOException {
        String[] p = path.substring(1).split("/");
        if (p.length == 2 && p[0].equals("images")) {
            byte[] image = read("images/" + p[1]);
            if (image == null) {
                throw new NotFound("There is no picture " + p[1] + ".");
            }
            return new Answer(200, "image/png", image);
        }
        if (p.length == 2 && p[0].equals("brackets")) {
            return new Answer(200, "text/html", bracketPage(Integer.parseInt(p[1])).getBytes(StandardCharsets.UTF_8));
        }
        if (p.length == 3 && p[0].equals("events") && p[2].equals("favorite")) {
            JSONObject event = find("Events", Integer.parseInt(p[1]), "event");
            event.put("Subscribed", method.equals("POST"));
            return Answer.json(200, new JSONObject().put("Subscribed", event.getBoolean("Subscribed")));
        }
        return Answer.json(200, get(p, query));
    }

    private JSONObject get(String[] p, Map<String, String> query) throws JSONException, NotFound {
        if (p.length == 1 && p[0].equals("application")) {
            return application();
        }
        if (p.length == 2 && p[0].equals("messages")) {
            JSONObject message = find("Messages", Integer.parseInt(p[1]), "message");
            JSONObject answer = copy(message, "Id", "Title", "Text", "DateModified", "From");
            answer.put("FilePath", url(message.opt("FilePath")));
            return new JSONObject().put("Message", answer);
        }
        if (p.length == 3 && p[0].equals("teams") && p[2].equals("roster")) {
            JSONObject team = find("Teams", Integer.parseInt(p[1]), "team");
            return list(players(team, null), "No players were found.");
        }
        if (p.length == 3 && p[0].equals("games") && p[2].equals("rosters")) {
            JSONObject game = find("Games", Integer.parseInt(p[1]), "game");
            JSONArray groups = new JSONArray();
            for (String side : new String[]{"AwayTeamId", "HomeTeamId"}) {
                JSONObject team = find("Teams", game.getInt(side), "team");
                groups.put(new JSONObject().put("Name", team.getString("Name"))
                        .put("List", players(team, game.getJSONObject("Statistics"))));
            }
            return new JSONObject().put("Groups", groups);
        }
        if (p.length >= 3 && p[0].equals("divisions")) {
            JSONObject division = find("Divisions", Integer.parseInt(p[1]), "division");
            if (p.length == 4 && p[2].equals("teams")) {
                JSONObject team = find("Teams", Integer.parseInt(p[3]), "team");
                if (team.getInt("DivisionId") != division.getInt("Id")) {
                    throw new NotFound("Team " + p[3] + " does not play in division " + p[1] + ".");
                }
                return new JSONObject().put("Team", team(team));
            }
            if (p[2].equals("brackets")) {
                JSONArray brackets = new JSONArray();
                for (JSONObject bracket : each(division.getJSONArray("Brackets"))) {
                    brackets.put(new JSONObject().put("Id", bracket.getInt("Id")).put("Name", bracket.getString("Name"))
                            .put("Url", BASE + "brackets/" + bracket.getInt("Id")));
                }
                return list(brackets, "No brackets were found.");
            }
            if (p[2].equals("pools")) {
                return list(standings(division, number(query, "poolId"), "Division".equals(query.get("type"))),
                        "No pools were found.");
            }
        }
        if (p.length == 3 && p[0].equals("events")) {
            int eventId = Integer.parseInt(p[1]);
            find("Events", eventId, "event");
            switch (p[2]) {
                case "dates":
                    return dates(eventId, number(query, "divisionId"));
                case "games":
                    return games(eventId, query);
                case "teams":
                    return teams(eventId, number(query, "divisionId"));
                case "divisions": {
                    JSONArray divisions = new JSONArray();
                    for (JSONObject division : of("Divisions", "EventId", eventId)) {
                        divisions.put(new JSONObject().put("Id", division.getInt("Id")).put("Name", division.getString("Name"))
                                .put("Pools", division.getJSONArray("Pools").length())
                                .put("Brackets", division.getJSONArray("Brackets").length()));
                    }
                    return list(divisions, "No divisions were found.");
                }
                case "venues": {
                    JSONArray venues = new JSONArray();
                    for (JSONObject venue : of("Venues", "EventId", eventId)) {
                        venues.put(copy(venue, "Id", "Name", "Address", "City", "StateRegion", "Courts"));
                    }
                    return list(venues, "No venues were found.");
                }
                case "sponsors": {
                    JSONArray sponsors = new JSONArray();
                    for (JSONObject sponsor : of("Sponsors", "EventId", eventId)) {
                        JSONObject answer = copy(sponsor, "Name", "Description", "Comments");
                        sponsors.put(answer.put("Logo", url(sponsor.opt("Logo"))).put("Website", url(sponsor.opt("Website"))));
                    }
                    return list(sponsors, "No sponsors were found.");
                }
                default:
                    break;
            }
        }
        if (p.length == 4 && p[0].equals("events") && p[2].equals("games")) {
            JSONObject game = find("Games", Integer.parseInt(p[3]), "game");
            if (game.getInt("EventId") != Integer.parseInt(p[1])) {
                throw new NotFound("Game " + p[3] + " is not part of event " + p[1] + ".");
            }
            return new JSONObject().put("Game", game(game));
        }
        throw new NotFound("Nothing is served at /" + String.join("/", p) + ".");
    }

    // --- the data ---

    private List<JSONObject> each(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private List<JSONObject> of(String table, String key, int value) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : each(data.getJSONArray(table))) {
            if (row.optInt(key) == value) {
                list.add(row);
            }
        }
        return list;
    }

    private JSONObject find(String table, int id, String what) throws JSONException, NotFound {
        List<JSONObject> rows = of(table, "Id", id);
        if (rows.isEmpty()) {
            throw new NotFound("There is no " + what + " " + id + ".");
        }
        return rows.get(0);
    }

    private JSONObject court(int courtId) throws JSONException, NotFound {
        for (JSONObject venue : each(data.getJSONArray("Venues"))) {
            for (JSONObject court : each(venue.getJSONArray("Courts"))) {
                if (court.getInt("Id") == courtId) {
                    return new JSONObject().put("Court", court).put("Venue", venue);
                }
            }
        }
        throw new NotFound("There is no court " + courtId + ".");
    }

    private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
        JSONObject to = new JSONObject();
        for (String key : keys) {
            to.put(key, from.opt(key) == null ? JSONObject.NULL : from.opt(key));
        }
        return to;
    }

    /** A picture or page of this server, named by its path in the data. */
    private static Object url(Object path) {
        return path instanceof String ? BASE + path : JSONObject.NULL;
    }

    private static JSONObject list(JSONArray list, String empty) throws JSONException {
        JSONObject answer = new JSONObject().put("List", list);
        return list.length() == 0 ? answer.put("Message", empty) : answer;
    }

    // --- the answers ---

    private JSONObject event(JSONObject event) throws JSONException {
        JSONObject answer = new JSONObject(event.toString());
        answer.put("Logo", url(event.opt("Logo"))).put("Website", url(event.opt("Website")));
        return answer;
    }

    private JSONObject application() throws JSONException, NotFound {
        JSONObject settings = data.getJSONObject("Application");
        JSONObject answer = copy(settings, "Id", "Name", "Color", "Carriers", "SubscriptionUsers", "SportType",
                "ShowMessages", "Transition");
        answer.put("Logo", url(settings.opt("Logo"))).put("Website", url(settings.opt("Website")))
                .put("ExposureWebsite", url(settings.opt("ExposureWebsite"))).put("AndroidLicenseKey", "");
        JSONArray links = new JSONArray();
        for (JSONObject link : each(settings.getJSONArray("Links"))) {
            links.put(new JSONObject().put("Name", link.getString("Name")).put("Website", url(link.opt("Website"))));
        }
        JSONArray sports = new JSONArray();
        for (JSONObject sport : each(settings.getJSONArray("Sports"))) {
            JSONObject copy = new JSONObject(sport.toString());
            sports.put(copy.put("Logo", url(sport.opt("Logo"))).put("Website", url(sport.opt("Website"))));
        }
        JSONArray events = new JSONArray();
        for (JSONObject event : each(data.getJSONArray("Events"))) {
            events.put(copy(event, "Id", "Name", "Date", "Location", "Type", "SportId", "pid"));
        }
        return answer.put("Links", links).put("Sports", sports).put("Events", events)
                .put("Event", event(find("Events", settings.getInt("EventId"), "event")))
                .put("EventUpgrade", event(find("Events", settings.getInt("UpgradeEventId"), "event")));
    }

    private JSONObject team(JSONObject team) throws JSONException, NotFound {
        JSONObject division = find("Divisions", team.getInt("DivisionId"), "division");
        JSONObject answer = copy(team, "Id", "Name", "City", "StateRegion", "DivisionId", "ShowRoster", "HeadCoach");
        return answer.put("Division", division.getString("Name")).put("EventId", division.getInt("EventId"))
                .put("Pools", division.getJSONArray("Pools").length())
                .put("Brackets", division.getJSONArray("Brackets").length())
                .put("LogoUrl", url(team.opt("LogoUrl")));
    }

    /** The team's players, with their statistics of one game when a game's are given. */
    private JSONArray players(JSONObject team, JSONObject statistics) throws JSONException, NotFound {
        JSONArray players = new JSONArray();
        JSONObject division = find("Divisions", team.getInt("DivisionId"), "division");
        for (JSONObject player : of("Players", "TeamId", team.getInt("Id"))) {
            JSONObject answer = copy(player, "Id", "FirstName", "LastName", "Number", "Metas", "TeamId");
            answer.put("ProfileUrl", url(player.opt("ProfileUrl"))).put("Team", team.getString("Name"))
                    .put("Division", division.getString("Name"));
            if (statistics != null && statistics.has(player.getString("Id"))) {
                answer.put("Statistics", statistics.getJSONObject(player.getString("Id")));
            }
            players.put(answer);
        }
        return players;
    }

    private static boolean finished(JSONObject game) {
        return !game.isNull("AwayScore") && !game.isNull("HomeScore");
    }

    private JSONObject game(JSONObject game) throws JSONException, NotFound {
        JSONObject place = court(game.getInt("CourtId"));
        JSONObject venue = place.getJSONObject("Venue");
        JSONObject away = find("Teams", game.getInt("AwayTeamId"), "team");
        JSONObject home = find("Teams", game.getInt("HomeTeamId"), "team");
        LocalDateTime start = LocalDateTime.parse(game.getString("DateTime"));
        boolean finished = finished(game);
        JSONObject answer = copy(game, "Id", "DivisionId", "DateTime", "Status", "Note", "GameName", "ShowRoster",
                "ShowBoxScores");
        return answer.put("DivisionName", find("Divisions", game.getInt("DivisionId"), "division").getString("Name"))
                .put("AwayDivisionTeamId", away.getInt("Id")).put("HomeDivisionTeamId", home.getInt("Id"))
                .put("AwayTeamName", away.getString("Name")).put("HomeTeamName", home.getString("Name"))
                .put("AwayTeamScore", finished ? game.get("AwayScore") : JSONObject.NULL)
                .put("HomeTeamScore", finished ? game.get("HomeScore") : JSONObject.NULL)
                .put("AwayTeamIsWinner", finished && game.getInt("AwayScore") > game.getInt("HomeScore"))
                .put("HomeTeamIsWinner", finished && game.getInt("HomeScore") > game.getInt("AwayScore"))
                .put("Date", start.format(DATE)).put("Time", start.format(TIME))
                .put("Venue", venue.getString("Name")).put("Court", place.getJSONObject("Court").getString("Name"))
                .put("Address", venue.getString("Address")).put("City", venue.getString("City"))
                .put("StateRegion", venue.getString("StateRegion"))
                .put("LiveScoresUrl", JSONObject.NULL).put("VideoUrl", JSONObject.NULL).put("Assets", 0)
                .put("WorkTeamName", JSONObject.NULL);
    }

    /** The event's games in start order, of one division when divisionId is above 0. */
    private List<JSONObject> eventGames(int eventId, int divisionId) throws JSONException {
        List<JSONObject> games = new ArrayList<>();
        for (JSONObject game : of("Games", "EventId", eventId)) {
            if (divisionId <= 0 || game.getInt("DivisionId") == divisionId) {
                games.add(game);
            }
        }
        games.sort(Comparator.comparing(game -> game.optString("DateTime")));
        return games;
    }

    private JSONObject dates(int eventId, int divisionId) throws JSONException {
        List<String> dates = new ArrayList<>();
        for (JSONObject game : eventGames(eventId, divisionId)) {
            String date = LocalDateTime.parse(game.getString("DateTime")).format(DATE);
            if (!dates.contains(date)) {
                dates.add(date);
            }
        }
        JSONArray list = new JSONArray();
        for (String date : dates) {
            list.put(new JSONObject().put("Date", date));
        }
        return list(list, "No dates were found.");
    }

    /** Games matching each filter that is set, in one group per start time. */
    private JSONObject games(int eventId, Map<String, String> query) throws JSONException, NotFound {
        String date = query.getOrDefault("date", "");
        int venueId = number(query, "venueId");
        int courtId = number(query, "courtId");
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (JSONObject game : eventGames(eventId, number(query, "divisionId"))) {
            JSONObject answer = game(game);
            JSONObject place = court(game.getInt("CourtId"));
            if ((!date.isEmpty() && !date.equals(answer.getString("Date")))
                    || (venueId > 0 && place.getJSONObject("Venue").getInt("Id") != venueId)
                    || (courtId > 0 && game.getInt("CourtId") != courtId)) {
                continue;
            }
            String name = date.isEmpty() ? answer.getString("Date") + " " + answer.getString("Time") : answer.getString("Time");
            groups.computeIfAbsent(name, key -> new JSONArray()).put(answer);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
            list.put(new JSONObject().put("Name", group.getKey()).put("List", group.getValue()));
        }
        JSONObject answer = new JSONObject().put("Groups", list);
        return list.length() == 0 ? answer.put("Message", "No games were found.") : answer;
    }

    private JSONObject teams(int eventId, int divisionId) throws JSONException, NotFound {
        JSONArray groups = new JSONArray();
        for (JSONObject division : of("Divisions", "EventId", eventId)) {
            if (divisionId > 0 && division.getInt("Id") != divisionId) {
                continue;
            }
            JSONArray teams = new JSONArray();
            for (JSONObject team : of("Teams", "DivisionId", division.getInt("Id"))) {
                teams.put(team(team));
            }
            groups.put(new JSONObject().put("Name", division.getString("Name")).put("List", teams));
        }
        JSONObject answer = new JSONObject().put("Groups", groups);
        return groups.length() == 0 ? answer.put("Message", "No teams were found.") : answer;
    }

    /**
     * One pool per pool of the division (or only poolId's), or one for the whole division; each
     * ranks its teams by wins, then by points difference, over their finished games.
     */
    private JSONArray standings(JSONObject division, int poolId, boolean wholeDivision) throws JSONException, NotFound {
        List<JSONObject> pools = new ArrayList<>();
        if (wholeDivision) {
            pools.add(new JSONObject().put("Id", division.getInt("Id")).put("Name", division.getString("Name")));
        } else {
            for (JSONObject pool : each(division.getJSONArray("Pools"))) {
                if (poolId <= 0 || pool.getInt("Id") == poolId) {
                    pools.add(pool);
                }
            }
        }
        JSONArray answer = new JSONArray();
        for (JSONObject pool : pools) {
            List<JSONObject> teams = new ArrayList<>();
            for (JSONObject team : of("Teams", "DivisionId", division.getInt("Id"))) {
                if (wholeDivision || team.getInt("PoolId") == pool.getInt("Id")) {
                    teams.add(record(team));
                }
            }
            teams.sort(Comparator.<JSONObject>comparingInt(team -> -team.optInt("W"))
                    .thenComparingInt(team -> -team.optInt("Difference"))
                    .thenComparing(team -> team.optString("Name")));
            JSONArray ranked = new JSONArray();
            for (int i = 0; i < teams.size(); i++) {
                JSONObject team = teams.get(i);
                JSONArray rules = new JSONArray()
                        .put(new JSONObject().put("Label", "W").put("Value", String.valueOf(team.getInt("W"))))
                        .put(new JSONObject().put("Label", "L").put("Value", String.valueOf(team.getInt("L"))));
                ranked.put(new JSONObject().put("Place", String.valueOf(i + 1)).put("Position", String.valueOf(i + 1))
                        .put("Team", team(find("Teams", team.getInt("Id"), "team"))).put("Rules", rules));
            }
            answer.put(new JSONObject().put("Id", pool.getInt("Id")).put("Name", pool.getString("Name"))
                    .put("Label", wholeDivision ? "Division" : "Pool")
                    .put("Rules", new JSONArray().put(new JSONObject().put("Label", "W")).put(new JSONObject().put("Label", "L")))
                    .put("Teams", ranked));
        }
        return answer;
    }

    /** The team's wins, losses and points difference over its finished games. */
    private JSONObject record(JSONObject team) throws JSONException {
        int wins = 0, losses = 0, difference = 0;
        int id = team.getInt("Id");
        for (JSONObject game : each(data.getJSONArray("Games"))) {
            if (!finished(game) || (game.getInt("AwayTeamId") != id && game.getInt("HomeTeamId") != id)) {
                continue;
            }
            boolean away = game.getInt("AwayTeamId") == id;
            int own = game.getInt(away ? "AwayScore" : "HomeScore");
            int other = game.getInt(away ? "HomeScore" : "AwayScore");
            wins += own > other ? 1 : 0;
            losses += own < other ? 1 : 0;
            difference += own - other;
        }
        return new JSONObject().put("Id", id).put("Name", team.getString("Name"))
                .put("W", wins).put("L", losses).put("Difference", difference);
    }

    /** A plain page for a bracket: its name and the division's games. */
    private String bracketPage(int bracketId) throws JSONException, NotFound {
        for (JSONObject division : each(data.getJSONArray("Divisions"))) {
            for (JSONObject bracket : each(division.getJSONArray("Brackets"))) {
                if (bracket.getInt("Id") == bracketId) {
                    StringBuilder page = new StringBuilder("<html><body><h1>").append(bracket.getString("Name"))
                            .append("</h1><ul>");
                    for (JSONObject game : eventGames(division.getInt("EventId"), division.getInt("Id"))) {
                        JSONObject answer = game(game);
                        page.append("<li>").append(answer.getString("AwayTeamName")).append(" - ")
                                .append(answer.getString("HomeTeamName")).append("</li>");
                    }
                    return page.append("</ul></body></html>").toString();
                }
            }
        }
        throw new NotFound("There is no bracket " + bracketId + ".");
    }
}
