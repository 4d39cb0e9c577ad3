package com.zalnoren.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalnoren.library.R;

import java.util.List;

/**
 * One text row per item, filterable by that text.
 */
public class RowListAdapter extends ArrayAdapter<Object> {

    @SuppressWarnings("unchecked")
    public RowListAdapter(List list, Context context) {
        super(context, R.layout.row, list);
    }
}
