/*
 * Stand-in for the premium helper library's main object (ads, rating and analytics services, not
 * rebuilt here): it shows no ads and sends nothing anywhere. Only a test's own call readies a
 * rewarded ad.
 */
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.util.Log;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();
    /** The rating answer given by the user. */
    public final Rating h = new Rating();
    public final Config i = new Config();
    public final Analytics j = new Analytics();
    public boolean rewardedAdReady;

    /** Whether a rewarded ad is ready to show. */
    public boolean h() {
        return rewardedAdReady;
    }

    /** There is no ad service here: the ad is not shown. */
    public void showRewardedAd(Activity activity) {
        Log.i("PremiumHelper", "rewarded ad requested by " + activity.getLocalClassName());
    }

    public static final class a_2 {
        public static e_2 a() {
            return INSTANCE;
        }
    }

    public static final class Rating {
        public String answer;

        public void m(String answer) {
            this.answer = answer;
        }
    }

    public static final class Config {
        public final Params b = new Params();
    }

    public static final class Params {
        public boolean isDebugMode;
    }

    /** Writes each event to the log. */
    public static final class Analytics {
        public void m(String event, Object value) {
            Log.i("PremiumHelper", event + ": " + value);
        }

        public void q(String event) {
            Log.i("PremiumHelper", event);
        }
    }
}
