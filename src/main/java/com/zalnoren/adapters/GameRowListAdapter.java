/*
 * Binds each Game in the list to a game_row view, reusing rows the ListView hands back.
 */
package com.zalnoren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnoren.data.Game;
import com.zalnoren.library.R;

import java.util.List;

/**
 * One row per game: both teams with their scores, then time, venue and court.
 */
public class GameRowListAdapter extends ArrayAdapter<Game> {

    /**
     * The order the server sorts games in.
     */
    public enum SortOrder {
        DateTime
    }

    public GameRowListAdapter(List<Game> games, Context context) {
        super(context, R.layout.game_row, games);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every text view is set below, so nothing from its
        // earlier game stays shown.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.game_row, parent, false);
        // Scores are set as the strings the Game holds, and the court line joins time, venue and
        // court with middle dots, such as 7:00 PM · Main Gym · Court 2.
        Game game = getItem(position);

        ((TextView) row.findViewById(R.id.textview_away_team)).setText(game.getAwayTeamName());
        ((TextView) row.findViewById(R.id.textview_away_score)).setText(game.getAwayTeamScore());
        ((TextView) row.findViewById(R.id.textview_home_team)).setText(game.getHomeTeamName());
        ((TextView) row.findViewById(R.id.textview_home_score)).setText(game.getHomeTeamScore());
        ((TextView) row.findViewById(R.id.textview_game_court)).setText(
                game.getTime() + " · " + game.getVenue() + " · " + game.getCourt());

        return row;
    }
}
