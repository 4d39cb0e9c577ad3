/*
 * Shows each player of a team as one text row, reusing RowListAdapter's row layout.
 */
package com.zalnoren.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnoren.data.Player;

import java.util.List;

/**
 * One row per player of a team: number and name.
 */
public class TeamPlayerRowListAdapter extends RowListAdapter {

    public TeamPlayerRowListAdapter(List players, Context context) {
        super(players, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or recycles the row and fills it with the item's toString,
        // which the next lines replace.
        TextView row = (TextView) super.getView(position, convertView, parent);
        Player player = (Player) getItem(position);
        // Number 7 shows as #7 followed by two spaces and the name; a player with no number shows
        // the name alone.
        row.setText((player.getNumber() != null ? "#" + player.getNumber() + "  " : "") + player.getName());
        return row;
    }
}
