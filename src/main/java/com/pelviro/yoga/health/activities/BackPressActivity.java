/*
 * Routes the system back press to the subclass's handleBackPress, which toolbar listeners also
 * call, so both act the same.
 */
package com.pelviro.yoga.health.activities;

import androidx.appcompat.app.AppCompatActivity;

/** A screen whose back press is its own handleBackPress(). */
public abstract class BackPressActivity extends AppCompatActivity {
    public abstract void handleBackPress();

    @Override
    public void onBackPressed() {
        handleBackPress();
    }
}
