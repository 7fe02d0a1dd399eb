/*
 * Keeps an activity in immersive fullscreen. The action bar and system bars are hidden shortly
 * after start, a tap on the content shows the bars, and they hide again after a delay.
 */
package com.common.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 全屏页面: 进入后隐藏系统栏, 点击内容显示, 三秒后再隐藏
 */
public abstract class FullscreenActivity extends AppCompatActivity {
    private static final int AUTO_HIDE_DELAY_MILLIS = 3000;
    /**
     * Posts to the main looper, so hide runs on the UI thread.
     */
    private final Handler mHideHandler = new Handler(Looper.getMainLooper());
    /**
     * One stored Runnable instance, so removeCallbacks can cancel a pending hide.
     */
    private final Runnable mHideRunnable = this::hide;
    private View mContentView;

    /**
     * 全屏显示的内容, 在子类 onCreate 设置内容之后读取; 为 null 时不处理
     */
    protected abstract View setContentView();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after the subclass has set its content in onCreate, and a null result turns off
        // all of the hide and show behaviour.
        mContentView = setContentView();
        if (mContentView != null) {
            mContentView.setOnClickListener(v -> show());
            // The first hide runs 100 ms after creation.
            delayedHide(100);
        }
    }

    private void hide() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing these flags.
        mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void show() {
        mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        delayedHide(AUTO_HIDE_DELAY_MILLIS);
    }

    private void delayedHide(int delayMillis) {
        // Cancelling first keeps at most one hide pending: taps at 0 s and 2 s hide the bars at 5
        // s, not at 3 s.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, delayMillis);
    }
}
