/* Stand-in for the premium helper library's rating bar dialog (a rating service, not rebuilt here): an empty dialog. */
package com.zipoapps.premiumhelper.ui.rate;

import android.util.Log;

import androidx.fragment.app.DialogFragment;

public class RateBarDialog extends DialogFragment {
    /** Whether the user answered. */
    public boolean d;

    /** Records the rating given. */
    public void c(int rating, String source) {
        Log.i("PremiumHelper", source + ": " + rating);
    }
}
