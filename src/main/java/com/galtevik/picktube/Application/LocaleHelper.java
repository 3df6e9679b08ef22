package com.galtevik.picktube.Application;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.galtevik.picktube.Utilities.SharedPreferenceHelper;

import java.util.Locale;

/**
 * Applies the saved language (else the device's) to the default Locale and to the context's
 * resources, with its layout direction.
 */
public class LocaleHelper {
    public static Context setLocale(Context context) {
        String language = SharedPreferenceHelper.getSharedPreferenceString(context, SharedPreferenceHelper.LANGUAGE_KEY, Locale.getDefault().getLanguage());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
