/*
 * A search view that shows its own search drawable on the collapsed button and tracks whether it
 * is expanded, whether it is marked disabled, and which menu item holds it. The disabled flag and
 * the menu item are only stored here for callers to read back.
 */
package com.zalnoren.controls;

import android.content.Context;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.zalnoren.library.R;

public class ExposureSearchView extends SearchView {
    private boolean disabled, expanded;
    private MenuItem menuItem;

    public ExposureSearchView(Context context) {
        super(context);

        ((ImageView)findViewById(androidx.appcompat.R.id.search_button)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.search));
    }

    @Override
    public void onActionViewExpanded() {
        super.onActionViewExpanded();

        // Set after the superclass has finished expanding, so isExpanded only turns true once the
        // expansion has run.
        expanded = true;
    }

    @Override
    public void onActionViewCollapsed() {
        super.onActionViewCollapsed();

        expanded = false;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void storeMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }
}
