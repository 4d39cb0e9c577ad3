/*
 * Shows teams by name and filters them by a case-insensitive part of the name. The adapter
 * displays a copy of the list while the filter always searches the full list in teams, so each
 * query starts from every team rather than from the last results.
 */
package com.zalnoren.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zalnoren.data.Team;
import com.zalnoren.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per team showing its name, filtered by the part of the name typed.
 */
public class TeamRowListAdapter extends ArrayAdapter<Team> {

    private final List<Team> teams;

    public TeamRowListAdapter(List<Team> teams, Context context) {
        // The copy lets clear and addAll in publishResults change the shown rows without touching
        // the caller's list or the teams field.
        super(context, R.layout.row, new ArrayList<>(teams));
        this.teams = teams;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getName());
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes the empty token, which every name contains, so all
                // teams come back.
                String token = constraint == null ? "" : constraint.toString().toLowerCase();
                List<Team> matches = new ArrayList<>();

                for (Team team : teams) {
                    // Lowercasing both sides makes the match ignore case: the token ea matches
                    // both Eagles and BEARS.
                    if (team.getName().toLowerCase().contains(token)) {
                        matches.add(team);
                    }
                }

                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing the rows with clear then addAll notifies the list after each step
                // under ArrayAdapter's default notify setting.
                clear();
                addAll((List<Team>) results.values);
            }
        };
    }
}
