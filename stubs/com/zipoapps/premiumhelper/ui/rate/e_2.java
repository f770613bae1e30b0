/* Stand-in for the premium helper library's rate dialog (a rating service, not rebuilt here): an empty dialog. */
package com.zipoapps.premiumhelper.ui.rate;

import androidx.fragment.app.DialogFragment;

public class e_2 extends DialogFragment {
    /** Whether the user answered. */
    public boolean d;
}
