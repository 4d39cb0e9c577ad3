package com.zalnoren.fragments;

/**
 * What the activity asks of the screen it shows.
 */
public interface IFragment {

    String getTitle();

    String getSearchToken();

    void isBackPress(boolean isBackPress);

    void filter(String searchToken);

    /**
     * A root screen is a drawer entry: showing it clears the back stack.
     */
    boolean isRoot();
}
