/*
 * Loads the preference screen defined in R.xml.preferences, so edits made there are written to the
 * default shared preferences.
 */
package com.brameza.ironservice;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen over MainActivity's default preferences: the count itself, under "counter".
 */
public class SettingActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which sets up the activity's preference manager.
        addPreferencesFromResource(R.xml.preferences);
    }
}
