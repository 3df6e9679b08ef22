package com.galtevik.picktube.Utilities;

import android.content.Context;
import android.os.Bundle;

import com.galtevik.picktube.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Locale;

/**
 * Base of every screen: the context, the database root and the app's language.
 */
public class BaseActivity extends YouTubeBaseActivity {
    public Context context;
    public DatabaseReference mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mDatabase = FirebaseDatabase.getInstance().getReference();
    }

    /**
     * The YouTube Data API key.
     */
    public String generateApiKey() {
        return getString(R.string.youtube_api_key);
    }

    /**
     * The saved language, else the device's.
     */
    public String getLanguageId() {
        return SharedPreferenceHelper.getSharedPreferenceString(this, SharedPreferenceHelper.LANGUAGE_KEY, Locale.getDefault().getLanguage());
    }
}
