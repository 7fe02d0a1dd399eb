/*
 * An image button whose background drawable is recolored by tint and given a drawable level
 * derived from a stored rotation angle. TouchListener switches between two tints, two angles or
 * both on press and release. The listener reads the view's background on every event, so the view
 * needs a background drawable. When angles are set, the listener casts the view to
 * CustomImageButton, so it must be attached to one. The angle used by changeAngle is whatever
 * setRotationAngle last stored, 0 by default.
 */
package com.brirevo.bike.activity.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

public class CustomImageButton extends AppCompatImageButton {
    public CustomImageButton(Context context) {
        super(context);

        init();
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Empty hook that every constructor calls after the superclass is set up.
     */
    private void init() {

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    /**
     * Tints the background drawable in place, so the view must have a background when this is
     * called.
     */
    public void setColor(int color) {
        getBackground().setTint(color);
    }

    public void changeAngle(float angle, MotionEvent event) {
        Drawable myDrawable = getBackground();
        // Puts the drawable hotspot at the touch point, in view coordinates.
        myDrawable.setHotspot(event.getX(), event.getY());
        // The level is rotationAngle modulo angle, scaled by 10000 and truncated to int:
        // rotationAngle 2.5 with angle 1 leaves 0.5, giving level 5000.
        myDrawable.setLevel((int) ((rotationAngle % angle) * 10000));
    }

    /**
     * Fields left null are skipped, so the two-argument constructors make a listener that changes
     * only the tint or only the angle. A press applies color2 and angle2, and a release applies
     * color1 and angle1.
     */
    static public class TouchListener implements OnTouchListener {
        Integer color1=null;
        Integer color2=null;

        Float angle1 = null;
        Float angle2 = null;
        public TouchListener(int color1, int color2, float angle1, float angle2) {
            this.color1 = color1;
            this.color2 = color2;

            this.angle1 = angle1;
            this.angle2 = angle2;
        }

        public TouchListener(int color1, int color2) {
            this.color1 = color1;
            this.color2 = color2;
        }

        public TouchListener(float angle1, float angle2) {

            this.angle1 = angle1;
            this.angle2 = angle2;
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {

            Drawable myDrawable = v.getBackground();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (this.color2 != null)
                        myDrawable.setTint(this.color2);

                    if (this.angle2 != null) {
                        CustomImageButton button = (CustomImageButton) v;
                        button.changeAngle(angle2, event);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {

                    if (this.color1 != null)
                        myDrawable.setTint(this.color1);

                    if (this.angle1 != null) {
                        CustomImageButton button = (CustomImageButton) v;
                        button.changeAngle(angle1, event);
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling,
            // including click, still runs after the tint and level change.
            return false;
        }
    }

    float rotationAngle = 0;
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }
    public float getRotationAngle() {
        return rotationAngle;
    }
}
