// Stand-in for the YouTube Android Player API: the base activity, a plain Activity. As in the real
// API, a player view of an activity recreated from saved state reports wasRestored once.
package com.google.android.youtube.player;

import android.app.Activity;
import android.os.Bundle;

public class YouTubeBaseActivity extends Activity {
    boolean restoring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoring = savedInstanceState != null;
    }
}
