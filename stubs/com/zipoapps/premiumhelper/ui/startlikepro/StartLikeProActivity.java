/*
 * Stand-in for the premium helper library's onboarding offer screen (a billing service, not rebuilt
 * here): an empty screen holding the offer c, if any.
 */
package com.zipoapps.premiumhelper.ui.startlikepro;

import androidx.appcompat.app.AppCompatActivity;

public class StartLikeProActivity extends AppCompatActivity {
    public Offer c;

    /** Closes the offer. */
    public void q() {
        finish();
    }

    public static final class Offer {
        private final String sku;

        public Offer(String sku) {
            this.sku = sku;
        }

        public String a() {
            return sku;
        }
    }
}
