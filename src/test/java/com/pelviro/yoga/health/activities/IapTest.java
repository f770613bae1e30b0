/*
 * Drives the purchase screen under Robolectric against the billing store f_2. Each test fills in
 * that store's products and paid marks before opening the screen. iap() reaches the screen the way
 * a user would, through the settings row. showAds() reads the ads flag that a successful purchase
 * is expected to clear.
 */
package com.pelviro.yoga.health.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviro.yoga.health.R;
import com.pelviro.yoga.health.YogaApplication;

import i.a.a.a.f_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import utils.Prefs;

@RunWith(RobolectricTestRunner.class)
public class IapTest {
    /**
     * The text a price label is expected to show in place of the price once that product is paid.
     */
    static final String THANKS = "\uD83D\uDE4F Thank You \uD83D\uDE4F";

    /** The purchase screen, opened from the settings' remove-ads row. */
    static Activity_IAP iap() {
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        // Builds the purchase screen from the intent the settings row actually started, so it
        // opens the way a real tap would open it.
        return Robolectric.buildActivity(Activity_IAP.class, SettingsTest.click(settings, R.id.remove_ads_row)).setup().get();
    }

    static boolean showAds() {
        // The default is false, so a true result means something wrote the key as true.
        return Prefs.of(YogaApplication.instance).getBoolean("show_ads", false);
    }

    @Test
    public void withoutAListingTheProductsAreUnsupported() {
        iap();
        // The FirebaseAnalytics class used here logs each event under this tag as the name, a
        // space and the params, so the message starts with the event name; get(0) expects it to be
        // the first event logged in the test.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("IAP_SCREEN_OPEN_EVENT"));
        assertTrue(showAds());
    }

    @Test
    public void pricesPurchasesAndUp() {
        f_2 store = YogaApplication.instance.billing;
        store.list("yoga_pro_lifetime_350", "Yoga 350", "$3.50");
        store.list("yoga_pro_lifetime_700", "Yoga 700", "$7.00");
        // Only the 700 product is paid before the screen opens. Its card is expected to show
        // THANKS and refuse clicks, while the 350 label still shows its price.
        store.markPaid("yoga_pro_lifetime_700");
        Activity_IAP iap = iap();
        assertEquals("$3.50", iap.price1Label.getText().toString());
        assertEquals(THANKS, iap.price4Label.getText().toString());
        assertFalse(iap.pizzaCard.isClickable());

        // The 350 product is listed but not yet marked paid, so f_2 refuses this first buy; the
        // error toast is expected and ads stay on.
        iap.coffeeCard.performClick();
        CustomYogaTest.idle(0);
        assertEquals("Something Went wrong, Please try after sometime", ShadowToast.getTextOfLatestToast());
        // Once 350 is marked paid, the same click is expected to succeed, turn ads off and show
        // the thank-you dialog.
        store.markPaid("yoga_pro_lifetime_350");
        iap.coffeeCard.performClick();
        CustomYogaTest.idle(0);
        assertFalse(showAds());
        ViewGroup thanks = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        assertEquals("Thank You For The Support", ((TextView) thanks.getChildAt(0)).getText().toString());
        CustomYogaTest.idle(0);
        assertEquals(THANKS, iap.price1Label.getText().toString());

        CustomYogaTest.up(iap);
        assertTrue(iap.isFinishing());
    }
}
