package com.zalnoren.fragments;

import android.widget.ListAdapter;

import com.zalnoren.adapters.SectionRowListAdapter;

/**
 * Base for list screens whose rows come in named sections: the list holds one group per section.
 */
public abstract class BaseGroupListFragment extends BaseListFragment {

    public abstract void buildSections(SectionRowListAdapter adapter);

    public SectionRowListAdapter createAdapter() {
        return new SectionRowListAdapter(getActivity());
    }

    @Override
    public ListAdapter populateData() {
        SectionRowListAdapter adapter = createAdapter();
        buildSections(adapter);
        return adapter;
    }

    /**
     * Positions count the section headers, so the row comes from the adapter, not the list.
     */
    @Override
    public Object getItemForPosition(int position) {
        return getListAdapter().getItem(position);
    }
}
