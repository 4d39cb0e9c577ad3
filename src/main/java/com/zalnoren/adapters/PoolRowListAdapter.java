package com.zalnoren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnoren.data.Pool;
import com.zalnoren.data.PoolRule;
import com.zalnoren.data.PoolTeam;
import com.zalnoren.library.R;
import com.zalnoren.utilities.Config;

import java.util.List;

/**
 * One row per pool: its name, then its teams in the server's order of place, each with its rule
 * values (for example "W 2  L 0"). Pool and division standings show alike: the division's table
 * comes as one pool named after the division.
 */
public class PoolRowListAdapter extends ArrayAdapter<Pool> {

    public PoolRowListAdapter(List pools, Config.StandingsType standingsType, Context context) {
        super(context, R.layout.pool_row, pools);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View row = convertView != null ? convertView : inflater.inflate(R.layout.pool_row, parent, false);
        Pool pool = getItem(position);

        ((TextView) row.findViewById(R.id.textview_pool_name)).setText(pool.getName());

        LinearLayout teams = (LinearLayout) row.findViewById(R.id.pool_teams);
        teams.removeAllViews();

        for (PoolTeam poolTeam : pool.getPoolTeams()) {
            View teamRow = inflater.inflate(R.layout.pool_team_row, teams, false);
            StringBuilder rules = new StringBuilder();

            for (PoolRule rule : poolTeam.getPoolRules()) {
                rules.append(rule.getLabel()).append(' ').append(rule.getValue()).append("  ");
            }

            ((TextView) teamRow.findViewById(R.id.textview_pool_place)).setText(poolTeam.getPlace());
            ((TextView) teamRow.findViewById(R.id.textview_pool_team)).setText(
                    poolTeam.getTeam() != null ? poolTeam.getTeam().getName() : null);
            ((TextView) teamRow.findViewById(R.id.textview_pool_rules)).setText(rules.toString().trim());
            teams.addView(teamRow);
        }

        return row;
    }
}
