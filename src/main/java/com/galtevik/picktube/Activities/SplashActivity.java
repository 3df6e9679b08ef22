/*
 * Shows the splash screen and decides whether to ask the user for a language. A stored flag
 * defaults to true. While it is true, the language panel slides up and waits for a choice. A
 * choice saves the language code, clears the flag, applies the locale and opens MainActivity. When
 * the flag is false, MainActivity opens after a two-second delay. Both paths finish the splash, so
 * Back does not return to it.
 */
package com.galtevik.picktube.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtevik.picktube.Application.LocaleHelper;
import com.galtevik.picktube.R;
import com.galtevik.picktube.Utilities.BaseActivity;
import com.galtevik.picktube.Utilities.SharedPreferenceHelper;

/**
 * تنفيذ الصفحة الترحابية عند فتح التطبيق
 */

public class SplashActivity extends BaseActivity {
    @BindView(R.id.english_layout)
    LinearLayout englishLayout;
    @BindView(R.id.arabic_layout)
    LinearLayout arabicLayout;
    @BindView(R.id.langugage_layout)
    LinearLayout languageLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        // Binding has to follow setContentView, because it searches the view tree that call has
        // just built.
        ButterKnife.bind(this);

        if(IsFirstTimeLanguage())
            AnimteLayout();
        else{
            // The Handler belongs to the main thread's looper, so the delayed start runs on the UI
            // thread 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // بعد 2 ثانية بدي نفتح ال Mainactivity
                    Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 2000);
        }
    }
    private void AnimteLayout() {
        // Loaded before the visibility check. It is only used when the panel starts out GONE, so a
        // panel that is already visible is not animated again.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        // لو الطبقة مختفية ابدي بالحركة
        if (languageLayout.getVisibility() == View.GONE) {
            languageLayout.setVisibility(View.VISIBLE);
            languageLayout.startAnimation(animation);
        }
    }
    private boolean IsFirstTimeLanguage() {
        // True when the flag was never saved, so a fresh install shows the language chooser.
        return SharedPreferenceHelper.getSharedPreferenceBoolean(context,SharedPreferenceHelper.FIRST_TIME_LANG,true);
    }
    @OnClick(R.id.english_layout)
    void onEnglishClick(){
        // بعد اختيار اللغة نخلي المرة الاولى خطأ عشان ما تظهر شاشة اختيار اللغة مرة ثانية
        SharedPreferenceHelper.setSharedPreferenceBoolean(context,SharedPreferenceHelper.FIRST_TIME_LANG,false);
        SharedPreferenceHelper.setSharedPreferenceString(context,SharedPreferenceHelper.LANGUAGE_KEY,"en");
        // The language code is saved before setLocale is called, so it has to be stored first.
        LocaleHelper.setLocale(SplashActivity.this);
        startActivity(new Intent(SplashActivity.this,MainActivity.class));
        finish();
    }
    @OnClick(R.id.arabic_layout)
    void onArabicClick(){
        // Same steps as the English handler, but it stores "ar" as the language code.
        SharedPreferenceHelper.setSharedPreferenceBoolean(context,SharedPreferenceHelper.FIRST_TIME_LANG,false);
        SharedPreferenceHelper.setSharedPreferenceString(context,SharedPreferenceHelper.LANGUAGE_KEY,"ar");
        LocaleHelper.setLocale(SplashActivity.this);
        startActivity(new Intent(SplashActivity.this,MainActivity.class));
        finish();
    }
}
