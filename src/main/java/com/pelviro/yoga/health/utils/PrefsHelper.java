/*
 * Stores the show_ads flag in the preferences that utils.Prefs.of returns; apply writes them in
 * the background.
 */
package com.pelviro.yoga.health.utils;

import android.content.Context;

public final class PrefsHelper {
    public static void setShowAds(Context context, boolean showAds) {
        utils.Prefs.of(context).edit().putBoolean("show_ads", showAds).apply();
    }
}
