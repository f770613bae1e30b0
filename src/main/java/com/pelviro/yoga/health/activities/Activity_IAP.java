/*
 * Shows six support cards, each starting a one-time "inapp" purchase of a fixed product ID, and
 * fills each card's price label from a product query. onCreate sets up the toolbar, logs an
 * analytics event and animates the scroll view. It then builds billingClient with the
 * application-wide listener and calls queryProducts. ProductQueryListener writes either a price or
 * a thank-you text into the matching label and makes bought cards unclickable. A successful
 * purchase reaching PurchaseCallback turns ads off through PrefsHelper and queries again, while
 * onActivityResult and onDestroy forward to billingClient with every billing exception swallowed.
 */
package com.pelviro.yoga.health.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelviro.yoga.health.R;
import com.pelviro.yoga.health.YogaApplication;
import com.pelviro.yoga.health.utils.PrefsHelper;

import i.a.a.a.e0;
import i.a.a.a.f0;
import i.a.a.a.f_2;
import i.a.a.a.n0;
import i.a.a.a.s0;
import i.a.a.a.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Activity_IAP extends AppCompatActivity {
    public CardView coffeeCard, icecreamCard, muffinCard, pizzaCard, sushiCard, fullSupportCard;
    public TextView price1Label, price2Label, price3Label, price4Label, price5Label, price6Label;
    public Animation slideInAnimation;
    public NestedScrollView scrollView;
    /**
     * These hold the text last written to each price label; they stay null until the query
     * listener reaches the matching branch.
     */
    public String price350Text, price400Text, price500Text, price700Text, price1000Text;
    public String fullSupportText = " ";
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Null until onCreate builds it; if construction throws, it stays null and later calls on it
     * fail inside their own try blocks and are discarded.
     */
    public i.a.a.a.a_2 billingClient;

    /**
     * Static so the click lambdas can pass the activity in; the callback is an inner
     * PurchaseCallback bound to that activity, so its results act on this screen. Any exception,
     * including one from a null billingClient, is discarded and the user sees nothing.
     */
    public static void purchaseProduct(final Activity_IAP activity, final String SKU) {
        try {
            activity.billingClient.f("inapp", SKU, null, activity.new PurchaseCallback());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Every result goes to billingClient first, whatever the request code; super is still
            // called afterwards even if this call throws.
            billingClient.e(requestCode, resultCode, data);
        } catch (Exception ignored) {
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iap);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_IAP.this.finish();
            }
        });
        // Logged on every onCreate, so a recreated activity logs the event again.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("OPENED_IAP", "Full Version Check");
        firebaseAnalytics.logEvent("IAP_SCREEN_OPEN_EVENT", bundle);

        scrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_from_bottom);
        scrollView.startAnimation(slideInAnimation);

        coffeeCard = (CardView) findViewById(R.id.iap_coffee);
        icecreamCard = (CardView) findViewById(R.id.iap_icecream);
        muffinCard = (CardView) findViewById(R.id.iap_muffin);
        pizzaCard = (CardView) findViewById(R.id.iap_pizza);
        sushiCard = (CardView) findViewById(R.id.iap_sushi);
        fullSupportCard = (CardView) findViewById(R.id.iap_fullsupport);

        price1Label = (TextView) findViewById(R.id.textViewPrice1);
        price2Label = (TextView) findViewById(R.id.textViewPrice2);
        price3Label = (TextView) findViewById(R.id.textViewPrice3);
        price4Label = (TextView) findViewById(R.id.textViewPrice4);
        price5Label = (TextView) findViewById(R.id.textViewPrice5);
        price6Label = (TextView) findViewById(R.id.textViewPrice6);
        // Order matters here: billingClient must exist before b() and queryProducts use it. If any
        // step throws, the query is skipped and the labels keep their layout text, but the click
        // listeners below are still attached.
        try {
            final f_2 purchasesUpdatedListener = YogaApplication.instance.billing;
            billingClient = new i.a.a.a.a_2(this, purchasesUpdatedListener);
            billingClient.b();
            queryProducts();
        } catch (final Exception ignored) {

        }
        // Each card maps to one product ID, and these IDs must stay identical to the list in
        // queryProducts; the third card uses yoga_lifetime_pro312727, which queryProducts also
        // lists.
        coffeeCard.setOnClickListener(view -> purchaseProduct(this, "yoga_pro_lifetime_350"));
        icecreamCard.setOnClickListener(view -> purchaseProduct(this, "yoga_pro_lifetime_400"));
        muffinCard.setOnClickListener(view -> purchaseProduct(this, "yoga_lifetime_pro312727"));
        pizzaCard.setOnClickListener(view -> purchaseProduct(this, "yoga_pro_lifetime_700"));
        sushiCard.setOnClickListener(view -> purchaseProduct(this, "yoga_pro_lifetime_1000"));
        fullSupportCard.setOnClickListener(view -> purchaseProduct(this, "yoga_pro_lifetime_1500"));
    }

    @Override
    public void onDestroy() {
        try {
            // Runs before super.onDestroy; when setup failed and billingClient is null, the
            // resulting exception is discarded.
            billingClient.g();
        } catch (final Exception ignored) {

        }
        super.onDestroy();
    }

    /**
     * Runs from onCreate and again after each successful purchase; each call builds fresh
     * parameters and a new ProductQueryListener, so results from several queries may arrive and
     * overwrite the labels.
     */
    public final void queryProducts() {
        final x.d_2 params = new x.d_2();
        // All entries of e0.a are copied into params.b before the inapp product IDs are added.
        params.b.addAll(e0.a);
        List<String> skuItemList = new ArrayList<>();
        skuItemList.add("yoga_pro_lifetime_350");
        skuItemList.add("yoga_pro_lifetime_400");
        skuItemList.add("yoga_lifetime_pro312727");
        skuItemList.add("yoga_pro_lifetime_700");
        skuItemList.add("yoga_pro_lifetime_1000");
        skuItemList.add("yoga_pro_lifetime_1500");
        params.a("inapp", skuItemList);
        billingClient.a(params, new ProductQueryListener());
    }

    public class PurchaseCallback implements n0 {
        @Override
        public void a(final Object data) {
            f0 purchase = (f0) data;
            // Ads are switched off as soon as success is reported, before the dialog is built; a
            // later query can switch them back on only when its inapp result's b flag is false.
            PrefsHelper.setShowAds(Activity_IAP.this, false);
            // The alert is configured with the primary colour, the round launcher icon and a
            // visible title and message in fields d and e, then gets a Dismiss label and a call to
            // h.
            c.k.a.c_2 alert = new c.k.a.c_2(Activity_IAP.this);
            alert.g(R.color.colorPrimary);
            alert.d(R.mipmap.ic_launcher_round);
            alert.d.setVisibility(View.VISIBLE);
            alert.d.setText("Thank You For The Support");
            alert.e.setVisibility(View.VISIBLE);
            alert.e.setText("Thank You for your support by purchasing AD Free version..I will add more Features in Upcoming Updates..Kindly Restart The App to take effects");
            alert.l("Dismiss", null);
            alert.h();
            // Re-querying lets ProductQueryListener replace the bought card's price with the
            // thank-you text and make that card unclickable.
            queryProducts();
        }

        @Override
        public void b(int responseCode, Exception e) {
            // The response code and exception are not inspected, so every failure reported here
            // shows the same long toast.
            Toast.makeText(Activity_IAP.this, "Something Went wrong, Please try after sometime", Toast.LENGTH_LONG).show();
        }

    }

    public class ProductQueryListener implements x.a_2 {
        @Override
        public void a(x.c_2 inventory) {

            // A null inventory throws NullPointerException before any preference or label changes.
            Objects.requireNonNull(inventory);
            e0.a.contains("inapp");
            x.b_2 purchaseHistoryResult = inventory.j.get("inapp");
            // When the inapp result's b flag is false, ads are switched back on and no label or
            // card is touched.
            if (!purchaseHistoryResult.b) {
                PrefsHelper.setShowAds(Activity_IAP.this, true);
            } else {
                List<s0> skuDetailsList = Collections.unmodifiableList(purchaseHistoryResult.d);
                if (skuDetailsList.size() > 0) {
                    for (final s0 skuDetail : skuDetailsList) {
                        final String sku = skuDetail.c_4;
                        final String price = skuDetail.b;
                        boolean isPurchased = purchaseHistoryResult.a(skuDetail);
                        // The sku is tested with case-sensitive contains, in this order, and the
                        // first match wins. For example, "Yoga 350 Pro" fills the first card and
                        // never reaches the Pro branch, while a value such as
                        // yoga_pro_lifetime_350 matches no branch and leaves every label
                        // unchanged.
                        if (sku.contains("Yoga 350")) {

                            if (isPurchased) {
                                price350Text = "\uD83D\uDE4F Thank You \uD83D\uDE4F";
                                coffeeCard.setClickable(false);
                            } else {
                                price350Text = price;
                            }
                            price1Label.setText(price350Text);
                        } else if (sku.contains("Yoga 400")) {

                            if (isPurchased) {
                                icecreamCard.setClickable(false);
                                price400Text = "\uD83D\uDE4F Thank You \uD83D\uDE4F";
                            } else {
                                price400Text = price;
                            }
                            price2Label.setText(price400Text);
                        } else if (sku.contains("Yoga 500")) {
                            if (!isPurchased) {
                                price500Text = price;
                            } else {
                                muffinCard.setClickable(false);
                                price500Text = "\uD83D\uDE4F Thank You \uD83D\uDE4F";
                            }
                            price3Label.setText(price500Text);
                        } else if (sku.contains("Yoga Pro")) {
                            // The "Yoga Pro" product shares the third card with "Yoga 500".
                            if (!isPurchased) {
                                // Both this branch and the one above write price500Text and
                                // price3Label, so whichever product comes later in the list
                                // decides the third label's text. A setClickable(false) from
                                // either branch is never undone.
                                price500Text = price;
                            } else {
                                muffinCard.setClickable(false);
                                price500Text = "\uD83D\uDE4F Thank You \uD83D\uDE4F";
                            }
                            price3Label.setText(price500Text);
                        } else if (sku.contains("Yoga 700")) {
                            if (isPurchased) {

                                pizzaCard.setClickable(false);
                                price700Text = "\uD83D\uDE4F Thank You \uD83D\uDE4F";
                            } else {
                                price700Text = price;
                            }
                            price4Label.setText(price700Text);
                        } else if (sku.contains("Yoga 1000")) {

                            if (isPurchased) {
                                sushiCard.setClickable(false);
                                price1000Text = "\uD83D\uDE4F Thank You \uD83D\uDE4F";
                            } else {
                                price1000Text = price;
                            }
                            price5Label.setText(price1000Text);
                        } else if (sku.contains("Yoga 1500")) {
                            // This branch is the only one that writes fullSupportText, the one
                            // label field that starts with a non-null value.
                            if (isPurchased) {
                                fullSupportCard.setClickable(false);
                                fullSupportText = "\uD83D\uDE4F Thank You \uD83D\uDE4F";
                            } else {
                                fullSupportText = price;
                            }
                            price6Label.setText(fullSupportText);
                        }
                    }
                }
            }
        }
    }
}
