/*
 * Touch handler that only rotates a view, with no translation or scaling, and forwards double taps
 * to an OnDoubleTapListener. Each event feeds the custom ScaleGestureDetector and Android's
 * GestureDetector, and the static pointerCount is updated before the next event. While exactly two
 * pointers are down, the inner ScaleGestureListener adds to the view's rotation the angle between
 * the span vector saved at scale begin and the current one.
 */
package com.elrodex.photo.frame.pic.editor.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class MultiTouchRotationListener implements View.OnTouchListener {
    public final Context context;
    public final boolean isRotateEnabled;
    public final OnDoubleTapListener onDoubleTapListener;
    public final ImageView view;
    public final ScaleGestureDetector mScaleGestureDetector = new ScaleGestureDetector(new ScaleGestureListener());
    public final GestureDetector gestureDetector;
    /**
     * Static, so shared by every instance and kept separate from MultiTouchListener's counter.
     */
    public static int pointerCount = 0;

    public MultiTouchRotationListener(Context context, OnDoubleTapListener onDoubleTapListener, ImageView imageView) {
        this.context = context;
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        this.onDoubleTapListener = onDoubleTapListener;
        this.view = imageView;
        this.isRotateEnabled = true;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.mScaleGestureDetector.onTouchEvent(view, motionEvent);
        this.gestureDetector.onTouchEvent(motionEvent);
        pointerCount = motionEvent.getPointerCount();
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public final Vector2D mPrevSpanVector = new Vector2D();

        public ScaleGestureListener() {
        }

        @Override
        public final void onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            float focusX = scaleGestureDetector.mFocusX;
            // mPrevSpanVector is set only here, so each onScale measures its angle from the span
            // at gesture start.
            this.mPrevSpanVector.set(scaleGestureDetector.mCurrSpanVector);
        }

        @Override
        public final void onScale(View view, ScaleGestureDetector scaleGestureDetector) {
            MultiTouchRotationListener multiTouchRotationListener = MultiTouchRotationListener.this;
            float angle = multiTouchRotationListener.isRotateEnabled ? Vector2D.getAngle(this.mPrevSpanVector, scaleGestureDetector.mCurrSpanVector) : 0.0f;
            int count = MultiTouchRotationListener.pointerCount;
            float rotation = 0.0f;
            // Two pointers: rotation 170 plus angle 20 gives 190, which wraps to -170; any other
            // count resets the rotation to 0.
            if (count == 2) {
                rotation = view.getRotation() + angle;
                if (rotation > 180.0f) {
                    rotation -= 360.0f;
                } else if (rotation < -180.0f) {
                    rotation += 360.0f;
                }
            }
            view.setRotation(rotation);
        }
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public GestureListener() {
        }

        @Override
        public final boolean onDoubleTap(MotionEvent motionEvent) {
            MultiTouchRotationListener multiTouchRotationListener = MultiTouchRotationListener.this;
            OnDoubleTapListener onDoubleTapListener = multiTouchRotationListener.onDoubleTapListener;
            // A null listener is allowed; the ImageView passed to the constructor is reported.
            if (onDoubleTapListener != null) {
                onDoubleTapListener.onDoubleTapListner(multiTouchRotationListener.view);
            }
            return super.onDoubleTap(motionEvent);
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            return super.onSingleTapUp(motionEvent);
        }
    }
}
