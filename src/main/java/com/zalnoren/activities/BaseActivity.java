/*
 * Provides the shared shell for the app's screens: onCreate builds the drawer layout and its
 * action bar toggle, subclasses then call setupDrawer with their entries, and every screen change
 * goes through updateView, which swaps the fragment in the content frame. Root screens empty the
 * back stack while others are added to it, so onBackPressed either returns to the previous screen
 * or, with an empty stack, ends the activity. The one search view is created on first use and
 * moved to each new menu, and its text goes to whichever IFragment fills the content frame at that
 * moment.
 */
package com.zalnoren.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnoren.controls.ExposureSearchView;
import com.zalnoren.data.DrawerItem;
import com.zalnoren.fragments.IFragment;
import com.zalnoren.library.R;

import java.util.List;

/**
 * Hosts the screens in one container under the action bar, with a navigation drawer and one
 * search view shared by the list screens.
 */
public abstract class BaseActivity extends AppCompatActivity implements IActivityFragment {

    /**
     * Created once by setupSearch and kept across menus, so its query listener is attached only
     * once.
     */
    private ExposureSearchView searchView;

    private DrawerLayout drawerLayout;

    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle draws the drawer indicator on the action bar and opens or closes the drawer
        // when the home button is tapped.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // As a drawer listener the toggle follows the drawer's slides, so the indicator tracks the
        // drawer as it opens and closes.
        drawerLayout.addDrawerListener(drawerToggle);
        // getSupportActionBar assumes the theme gives an action bar; the home button shown here is
        // what the toggle answers in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after state is restored makes the indicator match a drawer that was left open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button tap to move the drawer; every other item falls
        // through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Fills the drawer; a tapped entry shows its fragment.
     */
    protected void setupDrawer(final List<DrawerItem> items) {
        ListView drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new DrawerAdapter(this, items));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Going through updateView means a root entry clears the back stack, and the
                // drawer closes after the screen is swapped.
                updateView(items.get(position).getFragment());
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * A root screen clears the back stack; any other is added to it.
     */
    @Override
    public void updateView(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();

        // Every fragment passed here must implement IFragment, or this cast throws
        // ClassCastException.
        if (((IFragment) fragment).isRoot()) {
            // A null name with the inclusive flag pops every entry, so after a root screen the
            // stack is empty and back ends the activity.
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            manager.beginTransaction().replace(R.id.content_frame, fragment).commit();
        } else {
            // Adding to the back stack lets onBackPressed return to the screen being replaced.
            manager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();

        // No entries means a root screen is showing, so back closes the activity.
        if (manager.getBackStackEntryCount() == 0) {
            finish();
            return;
        }

        // The immediate pop runs now, so the lookup below finds the fragment shown again rather
        // than the one leaving.
        manager.popBackStackImmediate();

        Fragment shown = manager.findFragmentById(R.id.content_frame);

        if (shown instanceof IFragment) {
            ((IFragment) shown).isBackPress(true);
        }
    }

    /**
     * Adds the search item to the menu; its text changes filter the screen shown.
     */
    public ExposureSearchView setupSearch(Menu menu, String hint) {
        // The first call builds the view and its listener; later calls detach it from the previous
        // menu's action view, since a view can have only one parent.
        if (searchView == null) {
            searchView = new ExposureSearchView(this);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the search view's default handling; the
                    // filtering has already happened as the text changed.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The filter goes to the screen in the content frame at the time of typing,
                    // not to the one that built the menu.
                    Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);

                    if (shown instanceof IFragment) {
                        ((IFragment) shown).filter(newText);
                    }

                    return true;
                }
            });
        } else if (searchView.getParent() != null) {
            ((ViewGroup) searchView.getParent()).removeView(searchView);
        }

        searchView.setQueryHint(hint);

        MenuItem item = menu.add(Menu.NONE, R.id.search, Menu.NONE, hint);
        item.setIcon(R.drawable.search);
        // The item always stays on the action bar and collapses to its icon until tapped,
        // expanding into the search view.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        item.setActionView(searchView);
        searchView.storeMenuItem(item);

        return searchView;
    }

    public ExposureSearchView getSearchView() {
        return searchView;
    }

    private static class DrawerAdapter extends ArrayAdapter<DrawerItem> {

        DrawerAdapter(Context context, List<DrawerItem> items) {
            super(context, R.layout.drawer_row, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when the list gives one; drawer_row is inflated only
            // otherwise, and icon, rotation and title are all reset below.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.drawer_row, parent, false);
            DrawerItem item = getItem(position);

            ImageView icon = (ImageView) view.findViewById(R.id.drawer_icon);
            icon.setImageResource(item.getIcon());
            icon.setRotation(item.getIconRotation());
            ((TextView) view.findViewById(R.id.drawer_title)).setText(item.getTitle());

            return view;
        }
    }
}
