package com.zalnoren.activities;

import androidx.fragment.app.Fragment;

/**
 * An activity that shows the app's screens as fragments.
 */
public interface IActivityFragment {

    void updateView(Fragment fragment);
}
