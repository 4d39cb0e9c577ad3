package com.zalnoren.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnoren.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each section as a header row followed by its adapter's rows. A section with no rows is
 * left out, header and all, and the headers can't be tapped.
 */
public class SectionRowListAdapter extends BaseAdapter {

    private final Context context;

    private final List<String> names = new ArrayList<>();

    protected final List<Adapter> adapters = new ArrayList<>();

    public SectionRowListAdapter(Context context) {
        this.context = context;
    }

    public void addSection(String name, Adapter adapter) {
        names.add(name);
        adapters.add(adapter);

        // A section that filters its rows changes this list too.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The section at a position, and the row within it: -1 for the section's header.
     */
    private int[] locate(int position) {
        for (int section = 0; section < adapters.size(); section++) {
            int count = adapters.get(section).getCount();

            if (count == 0) {
                continue;
            }

            if (position <= count) {
                return new int[]{section, position - 1};
            }

            position -= count + 1;
        }

        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getCount() {
        int total = 0;

        for (Adapter adapter : adapters) {
            int count = adapter.getCount();
            total += count == 0 ? 0 : count + 1;
        }

        return total;
    }

    @Override
    public Object getItem(int position) {
        int[] place = locate(position);

        return place[1] < 0 ? names.get(place[0]) : adapters.get(place[0]).getItem(place[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        int types = 1;

        for (Adapter adapter : adapters) {
            types += adapter.getViewTypeCount();
        }

        return types;
    }

    /**
     * Type 0 is the header; each section's own types follow those of the sections before it.
     */
    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);

        if (place[1] < 0) {
            return 0;
        }

        int type = 1;

        for (int section = 0; section < place[0]; section++) {
            type += adapters.get(section).getViewTypeCount();
        }

        return type + adapters.get(place[0]).getItemViewType(place[1]);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return locate(position)[1] >= 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] place = locate(position);

        if (place[1] >= 0) {
            return adapters.get(place[0]).getView(place[1], convertView, parent);
        }

        TextView header = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.section_header, parent, false));
        header.setText(names.get(place[0]));

        return header;
    }
}
