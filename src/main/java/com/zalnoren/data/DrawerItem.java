/*
 * Holds one navigation drawer entry: a title and icon, plus either a url or a fragment, chosen by
 * which constructor is used.
 */
package com.zalnoren.data;

import androidx.fragment.app.Fragment;

public class DrawerItem {
    private Fragment fragment;
    private int icon;
    private float iconRotation;
    private String title;
    private String url;

    // Title & Icon

    public DrawerItem(String title, int icon) {
        // With this constructor the rotation stays 0, and url and fragment both stay null.
        setTitle(title);
        setIcon(icon);
    }

    // URL

    public DrawerItem(String title, int icon, float iconRotation, String url) {
        // The fragment stays null here, and the url stays null in the fragment constructor, so
        // construction sets at most one target.
        setTitle(title);
        setIcon(icon);
        setIconRotation(iconRotation);
        setUrl(url);
    }

    // Fragment

    public DrawerItem(String title, int icon, float iconRotation, Fragment fragment) {
        setTitle(title);
        setIcon(icon);
        setIconRotation(iconRotation);
        setFragment(fragment);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getIcon() {
        return icon;
    }

    public float getIconRotation() {
        return iconRotation;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconRotation(float iconRotation) {
        this.iconRotation = iconRotation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
