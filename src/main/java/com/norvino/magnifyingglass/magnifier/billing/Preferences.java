/*
 * Persists a single purchased flag in a private preferences file named billing_prefs, which every
 * instance reads and writes.
 */
package com.norvino.magnifyingglass.magnifier.billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the purchased flag; MyApp sets prefsInstance up.
 */
public class Preferences {
    public static Preferences prefsInstance;

    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences("billing_prefs", Context.MODE_PRIVATE);
    }

    public boolean getPurchased() {
        // Reads false until setPurchased has stored a value.
        return prefs.getBoolean("purchased", false);
    }

    public void setPurchased(boolean purchased) {
        // apply changes the in-memory value at once and writes the file in the background.
        prefs.edit().putBoolean("purchased", purchased).apply();
    }
}
