/* Stand-in for an ad network's ad (an ad service, not rebuilt here): there is no ad to close. */
package com.vungle.ads;

import android.view.View;

public class K_2 {
    /** The ad's close click. */
    public static void e(K_2 ad, View view) {
    }
}
