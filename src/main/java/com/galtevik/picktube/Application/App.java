/*
 * Applies LocaleHelper.setLocale at three points: to the base context before it is attached, after
 * every configuration change, and to the application context in onCreate.
 */
package com.galtevik.picktube.Application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class App extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.setLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LocaleHelper.setLocale(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        LocaleHelper.setLocale(getApplicationContext());
    }
}
