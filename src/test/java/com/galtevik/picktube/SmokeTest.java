package com.galtevik.picktube;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galtevik.picktube.Activities.MainActivity;
import com.galtevik.picktube.Activities.SplashActivity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends AppTestBase {
    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.langugage_layout).getVisibility());
        splash.findViewById(R.id.english_layout).performClick();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        idle();
        TabLayout tabs = main.findViewById(R.id.cat_tablayout);
        ChipGroup chips = main.findViewById(R.id.chip_group);
        System.out.println("tabs " + tabs.getTabCount() + " chips " + chips.getChildCount());
        assertEquals(2, tabs.getTabCount());
    }
}
