/* Stand-in for the premium helper library's premium offer screen (a billing service, not rebuilt here): an empty screen. */
package com.zipoapps.premiumhelper.ui.relaunch;

import androidx.appcompat.app.AppCompatActivity;

public class RelaunchPremiumActivity extends AppCompatActivity {
}
