/*
 * Adds to the section adapter a filter that hands one query to each section's own filter, so every
 * section's adapter must be Filterable. When a section's rows change, the observer added in
 * addSection refreshes the combined list, and a section left with no rows drops out, header
 * included.
 */
package com.zalnoren.adapters;

import android.content.Context;
import android.widget.Adapter;
import android.widget.Filter;
import android.widget.Filterable;

/**
 * Sections of teams, filtered by team name in every section at once.
 */
public class TeamSectionRowListAdapter extends SectionRowListAdapter implements Filterable {

    public TeamSectionRowListAdapter(Context context) {
        super(context);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The background step does no work; the real filtering happens in each section's
                // own filter.
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, and each section then filters in its own
                // background step.
                for (Adapter adapter : adapters) {
                    ((Filterable) adapter).getFilter().filter(constraint);
                }
            }
        };
    }
}
