/*
 * Builds every server address the same way. build appends the path to the api_url string resource
 * and adds "r" as the first query parameter, then each method adds its own parameters and turns
 * the builder into a string. Ids are written in decimal, and enum values are sent by their
 * constant names, so renaming a constant changes the request. Each call reads the stored random
 * value again, so an address built after updateRandom carries the new value.
 */
package com.zalnoren.utilities;

import android.content.Context;
import android.net.Uri;

import com.zalnoren.adapters.GameRowListAdapter;
import com.zalnoren.library.R;

/**
 * The event server's addresses. Each carries the stored random value as "r", so an answer cached
 * before a change is not reused.
 */
public class Urls {

    public static String getApplicationUrl(Context context) {
        return build(context, "application").toString();
    }

    public static String getGameUrl(int gameId, int eventId, Context context) {
        // Games sit under their event in the path, while teams and brackets sit under their
        // division.
        return build(context, "events/" + eventId + "/games/" + gameId).toString();
    }

    public static String getEventMessageUrl(int messageId, Context context) {
        return build(context, "messages/" + messageId).toString();
    }

    public static String getTeamUrl(int divisionId, int teamId, Context context) {
        return build(context, "divisions/" + divisionId + "/teams/" + teamId).toString();
    }

    public static String getDivisionBracketsUrl(int divisionId, Context context) {
        return build(context, "divisions/" + divisionId + "/brackets").toString();
    }

    public static String getDatesUrl(int eventId, int divisionId, Context context) {
        // Here the division goes in as a query parameter, not in the path.
        return build(context, "events/" + eventId + "/dates")
                .appendQueryParameter("divisionId", String.valueOf(divisionId)).toString();
    }

    public static String getGamesUrl(int eventId, int divisionId, String date, int venueId, int courtId,
                                     GameRowListAdapter.SortOrder order, Context context) {
        // Every parameter is always sent. For event 5, division 0, no date, venue 2, court 3 and
        // DateTime, the query after r reads divisionId=0&date=&venueId=2&courtId=3&order=DateTime.
        return build(context, "events/" + eventId + "/games")
                .appendQueryParameter("divisionId", String.valueOf(divisionId))
                .appendQueryParameter("date", date == null ? "" : date)
                .appendQueryParameter("venueId", String.valueOf(venueId))
                .appendQueryParameter("courtId", String.valueOf(courtId))
                .appendQueryParameter("order", order.name()).toString();
    }

    /**
     * A null division lists the teams of every division of the event.
     */
    public static String getEventTeamsUrl(Integer divisionId, int eventId, Context context) {
        Uri.Builder builder = build(context, "events/" + eventId + "/teams");

        // divisionId is an Integer so that null can mean no filter. In that case the parameter is
        // left out entirely rather than sent empty.
        if (divisionId != null) {
            builder.appendQueryParameter("divisionId", String.valueOf(divisionId));
        }

        return builder.toString();
    }

    public static String getFavoriteUrl(int eventId, Context context) {
        return build(context, "events/" + eventId + "/favorite").toString();
    }

    public static String getDivisionPoolsUrl(int divisionId, int poolId, Config.StandingsType type, Context context) {
        // type is sent by name, either Pool or Division.
        return build(context, "divisions/" + divisionId + "/pools")
                .appendQueryParameter("poolId", String.valueOf(poolId))
                .appendQueryParameter("type", type.name()).toString();
    }

    public static String getTeamRosterUrl(int teamId, Context context) {
        return build(context, "teams/" + teamId + "/roster").toString();
    }

    public static String getGameRostersUrl(int gameId, Context context) {
        return build(context, "games/" + gameId + "/rosters").toString();
    }

    public static String getDivisionsUrl(int eventId, Context context) {
        return build(context, "events/" + eventId + "/divisions").toString();
    }

    public static String getVenuesUrl(int eventId, Context context) {
        return build(context, "events/" + eventId + "/venues").toString();
    }

    public static String getSponsorsUrl(int eventId, Context context) {
        return build(context, "events/" + eventId + "/sponsors").toString();
    }

    private static Uri.Builder build(Context context, String path) {
        // The path is joined to the resource as plain text, so the resource must end where a path
        // can begin, for example with a slash. appendQueryParameter encodes each value. "r" is 0
        // until a random value has been stored.
        return Uri.parse(context.getString(R.string.api_url) + path).buildUpon()
                .appendQueryParameter("r", String.valueOf(Utility.getRandom(context)));
    }
}
