/*
 * Restores the settings activity's recorded title whenever the fragment back stack becomes empty
 * after nested preference screens are popped.
 */
package com.dortarix.kioskbrowser;

import androidx.fragment.app.FragmentManager;

public final class SettingsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingsActivity activity;

    public SettingsBackStackListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    // Back on the root screen: its title again
    @Override
    public void onBackStackChanged() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.setTitle(activity.originalTitle);
        }
    }
}
