/*
 * Drives SplashActivity through Robolectric on the seeded data. A first launch shows the language
 * picker and waits for a tap. The tap stores the language and clears the first-time flag in shared
 * preferences, finishes the splash and starts MainActivity. A later launch hides the picker and
 * forwards to MainActivity after between 1.9 and 2.1 seconds. The Arabic case opens MainActivity
 * from the picker's own intent and checks the locale, the layout direction and the Arabic text in
 * tabs, chips and videos.
 */
package com.galtevik.picktube.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galtevik.picktube.AppTestBase;
import com.galtevik.picktube.R;
import com.galtevik.picktube.Utilities.SharedPreferenceHelper;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

public class SplashActivityTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs a first launch up to the tap on the given view and returns the intent the splash
     * started, so callers can check it or launch it. Reading FIRST_TIME_LANG with a default of
     * true means a missing key would still count as a first launch, so the assertion only passes
     * if the tap wrote false.
     */
    private Intent choose(int language) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.langugage_layout).getVisibility());
        // Idling 3000 ms goes past the 2 s forward that a later launch makes, so a null next
        // activity shows the picker does not forward on a timer.
        idleFor(3000);
        assertNull("the picker waits for a choice", shadowOf(splash).getNextStartedActivity());
        click(splash.findViewById(language));
        assertTrue(splash.isFinishing());
        assertFalse(SharedPreferenceHelper.getSharedPreferenceBoolean(app, SharedPreferenceHelper.FIRST_TIME_LANG, true));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchPicksEnglishAndOpensMain() {
        Intent next = choose(R.id.english_layout);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("en", SharedPreferenceHelper.getSharedPreferenceString(app, SharedPreferenceHelper.LANGUAGE_KEY, ""));
    }

    @Test
    public void arabicChoiceShowsMainInArabic() {
        // Builds MainActivity from the intent the picker started, as the app would, then idles so
        // posted work such as loads has run before the views are checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, choose(R.id.arabic_layout)).setup().get();
        idle();
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertEquals("العربية", main.getString(R.string.arabic));
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
        TabLayout tabs = main.findViewById(R.id.cat_tablayout);
        assertEquals("علوم", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_name)).getText().toString());
        assertEquals("الفضاء", ((TextView) ((ChipGroup) main.findViewById(R.id.chip_group)).getChildAt(0)).getText().toString());
        assertEquals("arSpace0003", main.videosList.get(0).getVideourl());
        main.finish();
    }

    @Test
    public void laterLaunchSkipsThePickerAndOpensMainAfterTwoSeconds() {
        // Writing false before the build makes this launch look like one after the language was
        // already chosen.
        SharedPreferenceHelper.setSharedPreferenceBoolean(app, SharedPreferenceHelper.FIRST_TIME_LANG, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.langugage_layout).getVisibility());
        // Together with the 200 ms below, this brackets the forward delay: nothing is started at
        // 1.9 s, and MainActivity is started by 2.1 s.
        idleFor(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appAppliesTheSavedLanguage() {
        // Calling the Application's onConfigurationChanged with its current configuration makes it
        // re-apply the saved "ar", which switches both the default Locale and the app's own
        // resources.
        SharedPreferenceHelper.setSharedPreferenceString(app, SharedPreferenceHelper.LANGUAGE_KEY, "ar");
        app.onConfigurationChanged(app.getResources().getConfiguration());
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertEquals("العربية", app.getString(R.string.arabic));
    }
}
