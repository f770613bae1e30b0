/*
 * Runs once before any screen: it keeps the instance, initialises Realm for the later
 * getDefaultInstance calls, and creates the billing object.
 */
package com.pelviro.yoga.health;

import android.app.Application;

import i.a.a.a.f_2;
import io.realm.Realm;

public class YogaApplication extends Application {
    public static YogaApplication instance;
    /** The billing store that the purchase screen reads. */
    public f_2 billing;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        billing = new f_2();
    }
}
