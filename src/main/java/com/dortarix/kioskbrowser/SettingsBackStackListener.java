package com.dortarix.kioskbrowser;

public final class SettingsBackStackListener {
    public final SettingsActivity activity;

    public SettingsBackStackListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
