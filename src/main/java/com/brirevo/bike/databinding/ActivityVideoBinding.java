// Generated from res/layout/activity_video.xml in the form the Android build's view binding gives.
package com.brirevo.bike.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.brirevo.bike.R;
import com.brirevo.bike.activity.ui.CustomImageButton;

/**
 * Typed references to the views of activity_video: a surface view, text views, a switch, custom
 * image buttons and plain buttons, all found under one inflated root.
 */
public final class ActivityVideoBinding {
    private final FrameLayout rootView;
    /**
     * A FrameLayout inside the layout, distinct from rootView, which is the layout's top element
     * itself.
     */
    public final FrameLayout layoutFrame;
    /**
     * Android creates the SurfaceView's drawing surface asynchronously, so a non-null field does
     * not mean a surface is ready for drawing.
     */
    public final SurfaceView surfaceview;
    public final TextView tvBack;
    public final TextView tvInfo;
    public final TextView tvBikeSpeed;
    public final TextView tvBikeHeart;
    public final TextView tvBikeLevel;
    public final TextView tvBikeMiles;
    public final TextView tvRideTime;
    /**
     * CustomImageButton is an app view class, so the layout must keep declaring these ids with
     * that class or the cast in inflate fails.
     */
    public final CustomImageButton iconBike;
    /**
     * swMusic is a Switch while swChangeMusic, despite the prefix, is a CustomImageButton, and the
     * casts in inflate follow these real types.
     */
    public final Switch swMusic;
    public final CustomImageButton swChangeMusic;
    public final Button btnPlay;
    public final Button btnStop;
    public final Button btnSpeedMin;
    public final Button btnSpeedAdd;
    public final Button btnChMusic;
    public final Button btnChMute;

    /**
     * The argument order must match the order of findViewById calls in inflate, because parameters
     * of the same type can be swapped without any compile error.
     */
    private ActivityVideoBinding(FrameLayout rootView, FrameLayout layoutFrame, SurfaceView surfaceview, TextView tvBack, TextView tvInfo, TextView tvBikeSpeed, TextView tvBikeHeart, TextView tvBikeLevel, TextView tvBikeMiles, TextView tvRideTime, CustomImageButton iconBike, Switch swMusic, CustomImageButton swChangeMusic, Button btnPlay, Button btnStop, Button btnSpeedMin, Button btnSpeedAdd, Button btnChMusic, Button btnChMute) {
        this.rootView = rootView;
        this.layoutFrame = layoutFrame;
        this.surfaceview = surfaceview;
        this.tvBack = tvBack;
        this.tvInfo = tvInfo;
        this.tvBikeSpeed = tvBikeSpeed;
        this.tvBikeHeart = tvBikeHeart;
        this.tvBikeLevel = tvBikeLevel;
        this.tvBikeMiles = tvBikeMiles;
        this.tvRideTime = tvRideTime;
        this.iconBike = iconBike;
        this.swMusic = swMusic;
        this.swChangeMusic = swChangeMusic;
        this.btnPlay = btnPlay;
        this.btnStop = btnStop;
        this.btnSpeedMin = btnSpeedMin;
        this.btnSpeedAdd = btnSpeedAdd;
        this.btnChMusic = btnChMusic;
        this.btnChMute = btnChMute;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityVideoBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent, so its layout params come only from the XML, and
        // the caller attaches the view.
        View view = inflater.inflate(R.layout.activity_video, null, false);
        FrameLayout rootView = (FrameLayout) view;
        // Lookups are by id under the root. A missing id leaves its field null, and a mismatched
        // view type throws ClassCastException here.
        return new ActivityVideoBinding(rootView,
                (FrameLayout) rootView.findViewById(R.id.layoutFrame),
                (SurfaceView) rootView.findViewById(R.id.surfaceview),
                (TextView) rootView.findViewById(R.id.tvBack),
                (TextView) rootView.findViewById(R.id.tvInfo),
                (TextView) rootView.findViewById(R.id.tvBikeSpeed),
                (TextView) rootView.findViewById(R.id.tvBikeHeart),
                (TextView) rootView.findViewById(R.id.tvBikeLevel),
                (TextView) rootView.findViewById(R.id.tvBikeMiles),
                (TextView) rootView.findViewById(R.id.tvRideTime),
                (CustomImageButton) rootView.findViewById(R.id.iconBike),
                (Switch) rootView.findViewById(R.id.swMusic),
                (CustomImageButton) rootView.findViewById(R.id.swChangeMusic),
                (Button) rootView.findViewById(R.id.btnPlay),
                (Button) rootView.findViewById(R.id.btnStop),
                (Button) rootView.findViewById(R.id.btnSpeedMin),
                (Button) rootView.findViewById(R.id.btnSpeedAdd),
                (Button) rootView.findViewById(R.id.btnChMusic),
                (Button) rootView.findViewById(R.id.btnChMute));
    }
}
