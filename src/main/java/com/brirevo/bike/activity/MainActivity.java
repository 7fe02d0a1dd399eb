package com.brirevo.bike.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.brirevo.bike.BleCallBack;
import com.brirevo.bike.databinding.ActivityMainBinding;
import com.brirevo.ble.impl.bike.BikeYKImpl;
import com.brirevo.ble.impl.bike.Protocol;

/**
 * An example full-screen activity that shows and hides the system UI (i.e.
 * status bar and navigation/system bar) with user interaction.
 *
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Whether or not the system UI should be auto-hidden after
     * {@link #AUTO_HIDE_DELAY_MILLIS} milliseconds.
     */
    private static final boolean AUTO_HIDE = true;

    /**
     * If {@link #AUTO_HIDE} is set, the number of milliseconds to wait after
     * user interaction before hiding the system UI.
     */
    private static final int AUTO_HIDE_DELAY_MILLIS = 3000;
    private ActivityMainBinding binding;


    /**
     * Created on the thread that builds the activity, so the show and hide runnables run on the UI
     * thread.
     */
    private final Handler mHideHandler = new Handler(Looper.myLooper());
    private View mControlsView;
    private final Runnable mShowPart2Runnable = new Runnable() {
        @Override
        public void run() {
            // Delayed display of UI elements
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
            mControlsView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * A single instance, so delayedHide can cancel the pending hide by reference.
     */
    private final Runnable mHideRunnable = this::hide;

    /**
     * Touch listener to use for in-layout UI controls to delay hiding the
     * system UI. This is to prevent the jarring behavior of controls going away
     * while interacting with activity UI.
     */
    private final View.OnTouchListener mDelayHideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (AUTO_HIDE) {
                        delayedHide(AUTO_HIDE_DELAY_MILLIS);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Clicks are reported on release. Returning false lets the view's own touch
                    // handling go on.
                    view.performClick();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private BikeYKImpl bikeYK;
    /**
     * Starts with a default Protocol, so setLabels and onClick have a value before the first
     * WHAT_PROTOCOL message arrives.
     */
    private Protocol protocol = new Protocol();
    /**
     * Bound to the main looper, so setLabels changes views on the UI thread wherever the message
     * was sent from. A WHAT_PROTOCOL message must carry a Protocol in obj. It replaces the cached
     * protocol that onClick reads the level from.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BikeYKImpl.WHAT_PROTOCOL) {
                protocol = (Protocol) msg.obj;
                setLabels();
            }
        }
    };

    /**
     * The int casts make heart and level print as whole numbers.
     */
    private void setLabels() {
        binding.tvHeart.setText("" + (int) protocol.getHeart());
        binding.tvSpeed.setText(protocol.getSpeed() + "Km/h");
        binding.tvLevel.setText("" + (int) protocol.getLevel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mControlsView = binding.fullscreenContentControls;

        binding.btnAdd.setOnClickListener(this);
        binding.btnDown.setOnClickListener(this);
        binding.btnBle.setOnClickListener(this);

        // Set up the user interaction to manually show or hide the system UI.
        binding.dummyButton.setOnTouchListener(mDelayHideTouchListener);
        bikeYK = BikeYKImpl.getInstance();
        bikeYK.init(this, new BleCallBack() {
            @Override
            public void onDeviceStatusChanged(String mac, int status) {
            }
        });
        // From here on, the shared BikeYKImpl instance sends its WHAT_PROTOCOL updates to this
        // activity.
        bikeYK.setHandler(mainThreadHandler);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == binding.btnAdd.getId()) {
            // 写入设备
            int level = Math.min(protocol.getLevel() + 1, 10);
            // Steps from the last reported level, capped at 10. At level 10 the write is still
            // sent with 10.
            bikeYK.writeLevel(level);
        } else if (v.getId() == binding.btnDown.getId()) {
            // Floored at 1. At level 1 the write is still sent with 1.
            int level = Math.max(protocol.getLevel() - 1, 1);
            bikeYK.writeLevel(level);
        } else if (v.getId() == binding.btnBle.getId()) {
            bikeYK.startScan();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Trigger the initial hide() shortly after the activity has been
        // created, to briefly hint to the user that UI controls
        // are available.
        delayedHide(100);
    }

    private void hide() {
        // Hide UI first
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // mControlsView is set in onCreate, so hide must not run before that. The first hide is
        // posted from onPostCreate.
        mControlsView.setVisibility(View.GONE);

        // Cancel any pending delayed show of the UI elements
        mHideHandler.removeCallbacks(mShowPart2Runnable);
    }


    /**
     * Schedules a call to hide() in delay milliseconds, canceling any
     * previously scheduled calls.
     */
    private void delayedHide(int delayMillis) {
        // Removing before posting keeps at most one hide pending. Every touch pushes the hide back
        // by the full delay.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, delayMillis);
    }
}
