/*
 * Binds each player of a game to a roster_row view: number and name, then six statistic columns
 * read from the player's Statistic. A player with no Statistic gets empty columns, and a single
 * statistic of -1 shows as a dash, so missing data looks different from a zero.
 */
package com.zalnoren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnoren.data.BaseEntity;
import com.zalnoren.data.Player;
import com.zalnoren.data.Statistic;
import com.zalnoren.library.R;

import java.util.List;

/**
 * One row per player of a game: number, name and the player's statistics in the columns of the
 * statistics table.
 */
public class RosterRowListAdapter extends ArrayAdapter<BaseEntity> {

    public RosterRowListAdapter(List<BaseEntity> players, Context context) {
        super(context, R.layout.roster_row, players);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.roster_row, parent, false);
        // Items are typed BaseEntity, but each one must be a Player or this cast throws
        // ClassCastException.
        Player player = (Player) getItem(position);
        Statistic statistic = player.getStatistics();

        setText(row, R.id.textview_roster_number, player.getNumber());
        setText(row, R.id.textview_roster_name, player.getName());
        // A null Statistic sets null text, which a TextView shows as empty, also clearing values
        // left in a recycled row.
        setText(row, R.id.textview_roster_points, statistic == null ? null : value(statistic.getPoints()));
        setText(row, R.id.textview_roster_rebounds, statistic == null ? null : value(statistic.getRebounds()));
        setText(row, R.id.textview_roster_assists, statistic == null ? null : value(statistic.getAssists()));
        setText(row, R.id.textview_roster_steals, statistic == null ? null : value(statistic.getSteals()));
        setText(row, R.id.textview_roster_blocks, statistic == null ? null : value(statistic.getBlocks()));
        setText(row, R.id.textview_roster_turnovers, statistic == null ? null : value(statistic.getTurnovers()));

        return row;
    }

    /**
     * -1 is a statistic that was not given.
     */
    private static String value(int statistic) {
        // For example 12 shows as 12, 0 as 0 and -1 as -.
        return statistic == -1 ? "-" : String.valueOf(statistic);
    }

    private static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
