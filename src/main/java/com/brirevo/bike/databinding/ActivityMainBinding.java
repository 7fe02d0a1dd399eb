// Generated from res/layout/activity_main.xml in the form the Android build's view binding gives.
package com.brirevo.bike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.brirevo.bike.R;

/**
 * Typed references to the views of activity_main, looked up once at inflate time so callers skip
 * repeated findViewById calls.
 */
public final class ActivityMainBinding {
    private final FrameLayout rootView;
    /**
     * Public final fields: callers read them directly, and they never change after construction.
     */
    public final TextView tvHeart;
    public final TextView tvSpeed;
    public final TextView tvLevel;
    public final LinearLayout fullscreenContentControls;
    public final Button btnDown;
    public final Button btnAdd;
    public final Button btnBle;
    public final Button dummyButton;

    /**
     * Private, so inflate is the only way to build one, and every field comes from the same
     * inflated tree.
     */
    private ActivityMainBinding(FrameLayout rootView, TextView tvHeart, TextView tvSpeed, TextView tvLevel, LinearLayout fullscreenContentControls, Button btnDown, Button btnAdd, Button btnBle, Button dummyButton) {
        this.rootView = rootView;
        this.tvHeart = tvHeart;
        this.tvSpeed = tvSpeed;
        this.tvLevel = tvLevel;
        this.fullscreenContentControls = fullscreenContentControls;
        this.btnDown = btnDown;
        this.btnAdd = btnAdd;
        this.btnBle = btnBle;
        this.dummyButton = dummyButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the returned root is not attached, and the activity must install
        // getRoot() itself.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        FrameLayout rootView = (FrameLayout) view;
        // Each lookup searches only under this root. An id missing from the layout gives a null
        // field rather than an error, and a view of another type fails its cast with
        // ClassCastException.
        return new ActivityMainBinding(rootView,
                (TextView) rootView.findViewById(R.id.tvHeart),
                (TextView) rootView.findViewById(R.id.tvSpeed),
                (TextView) rootView.findViewById(R.id.tvLevel),
                (LinearLayout) rootView.findViewById(R.id.fullscreenContentControls),
                (Button) rootView.findViewById(R.id.btnDown),
                (Button) rootView.findViewById(R.id.btnAdd),
                (Button) rootView.findViewById(R.id.btnBle),
                (Button) rootView.findViewById(R.id.dummyButton));
    }
}
