// Generated from res/layout/activity_ble.xml in the form the Android build's view binding gives.
package com.brirevo.bike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.brirevo.bike.R;

/**
 * Holds the inflated activity_ble layout and exposes only its root view.
 */
public final class ActivityBleBinding {
    private final FrameLayout rootView;

    private ActivityBleBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBleBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach the root
        // itself, for example through setContentView(getRoot()).
        View view = inflater.inflate(R.layout.activity_ble, null, false);
        // The cast throws ClassCastException if the layout's root element is ever not a
        // FrameLayout.
        FrameLayout rootView = (FrameLayout) view;
        return new ActivityBleBinding(rootView);
    }
}
