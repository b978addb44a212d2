/*
 * Touch handler that drags the touched view with one finger, scales it with a pinch and reports
 * double taps to an OnDoubleTapListener. Each event first goes to the custom ScaleGestureDetector,
 * which calls the inner ScaleGestureListener, and to Android's GestureDetector, which calls
 * GestureListener. Then onTouch's own pointer tracking translates the view. Dragging is skipped
 * while the scale detector reports a gesture in progress, because onScale does its own
 * translation. The static pointerCount is rewritten on each event and read by onScale to decide
 * the rotation.
 */
package com.elrodex.photo.frame.pic.editor.utils;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class MultiTouchListener implements View.OnTouchListener {
    public final Context context;
    public boolean isRotateEnabled;
    public boolean isScaleEnabled;
    public boolean isTranslateEnabled;
    public final OnDoubleTapListener onDoubleTapListener;
    /**
     * Built in a field initializer; as an inner class its listener reads this instance's enable
     * flags and scale limits.
     */
    public final ScaleGestureDetector mScaleGestureDetector = new ScaleGestureDetector(new ScaleGestureListener());
    public final GestureDetector gestureDetector;
    /**
     * Anchor of the active pointer in view coordinates, set on DOWN and on pointer hand-off but
     * not on MOVE.
     */
    public float mPrevX = 0.0f;
    public float mPrevY = 0.0f;
    public float maximumScale = 10.0f;
    public final View view;
    /**
     * The constructor sets minimumScale to 0.1, so this 0.2 initializer never survives
     * construction.
     */
    public float minimumScale = 0.2f;
    /**
     * -1 means no active pointer; findPointerIndex then returns -1, so MOVE events are ignored.
     */
    public int mActivePointerId = -1;
    /**
     * Static, so every instance shares it; MultiTouchRotationListener keeps its own separate
     * counter.
     */
    public static int pointerCount = 0;

    public static void adjustTranslation(View view, float deltaX, float deltaY) {
        float[] vector = {deltaX, deltaY};
        // mapVectors applies the view's scale and rotation but not its translation; at scale 2, a
        // local delta of 5 becomes a parent-space shift of 10.
        view.getMatrix().mapVectors(vector);
        view.setTranslationX(view.getTranslationX() + vector[0]);
        view.setTranslationY(view.getTranslationY() + vector[1]);
    }

    /**
     * Enables rotate, translate and scale with a 0.1 to 10 scale range; imageView is used only as
     * the argument to the double-tap callback.
     */
    public MultiTouchListener(Context context, OnDoubleTapListener onDoubleTapListener, ImageView imageView) {
        this.isRotateEnabled = true;
        this.isTranslateEnabled = true;
        this.isScaleEnabled = true;
        this.minimumScale = 0.1f;
        this.maximumScale = 10.0f;
        this.mActivePointerId = -1;
        this.context = context;
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        this.onDoubleTapListener = onDoubleTapListener;
        this.view = imageView;
        this.isRotateEnabled = true;
        this.isTranslateEnabled = true;
        this.isScaleEnabled = true;
        this.minimumScale = 0.1f;
        this.maximumScale = 10.0f;
        this.mActivePointerId = -1;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Both detectors see every event, even when translation is disabled.
        this.mScaleGestureDetector.onTouchEvent(view, motionEvent);
        this.gestureDetector.onTouchEvent(motionEvent);
        pointerCount = motionEvent.getPointerCount();
        // With translation off, scaling still runs through the detector and the event is still
        // consumed.
        if (!this.isTranslateEnabled) {
            return true;
        }
        int action = motionEvent.getAction();
        // 255 is ACTION_MASK; the cases are DOWN 0, UP 1, MOVE 2, CANCEL 3 and POINTER_UP 6.
        int actionMasked = action & 255;
        int newPointerIndex = 0;
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                this.mActivePointerId = -1;
            } else if (actionMasked == 2) {
                int pointerIndex = motionEvent.findPointerIndex(this.mActivePointerId);
                if (pointerIndex != -1) {
                    float x = motionEvent.getX(pointerIndex);
                    float y = motionEvent.getY(pointerIndex);
                    if (!this.mScaleGestureDetector.mGestureInProgress) {
                        // The offset is taken from the anchor and not from the last move, because
                        // event coordinates are local to the view being moved.
                        adjustTranslation(view, x - this.mPrevX, y - this.mPrevY);
                    }
                }
            } else if (actionMasked == 3) {
                this.mActivePointerId = -1;
            } else if (actionMasked == 6) {
                // 65280 is ACTION_POINTER_INDEX_MASK; for action 0x0106 the shift gives pointer
                // index 1.
                int upPointerIndex = (action & 65280) >> 8;
                if (motionEvent.getPointerId(upPointerIndex) == this.mActivePointerId) {
                    // The active pointer went up: continue with the other one.
                    if (upPointerIndex == 0) {
                        newPointerIndex = 1;
                    }
                    // Re-anchoring to the remaining pointer keeps the next MOVE from jumping by
                    // the distance between the fingers.
                    this.mPrevX = motionEvent.getX(newPointerIndex);
                    this.mPrevY = motionEvent.getY(newPointerIndex);
                    this.mActivePointerId = motionEvent.getPointerId(newPointerIndex);
                }
            }
        } else {
            // The first finger down becomes the active pointer and the drag anchor.
            this.mPrevX = motionEvent.getX();
            this.mPrevY = motionEvent.getY();
            this.mActivePointerId = motionEvent.getPointerId(0);
        }
        return true;
    }

    public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public final Vector2D mPrevSpanVector = new Vector2D();
        public float mPivotX = 0.0f;
        public float mPivotY = 0.0f;

        public ScaleGestureListener() {
        }

        @Override
        public final void onScale(View view, ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor;
            MultiTouchListener multiTouchListener = MultiTouchListener.this;
            if (multiTouchListener.isScaleEnabled) {
                // -1 marks values not yet computed; lengths are worked out once and cached on the
                // detector. Finger differences (30,40) give a length of 50, and with a previous
                // length of 25 the factor is 2.
                if (scaleGestureDetector.mScaleFactor == -1.0f) {
                    if (scaleGestureDetector.mCurrLen == -1.0f) {
                        float currDiffX = scaleGestureDetector.mCurrFingerDiffX;
                        float currDiffY = scaleGestureDetector.mCurrFingerDiffY;
                        scaleGestureDetector.mCurrLen = (float) Math.sqrt((currDiffY * currDiffY) + (currDiffX * currDiffX));
                    }
                    float currLen = scaleGestureDetector.mCurrLen;
                    if (scaleGestureDetector.mPrevLen == -1.0f) {
                        float prevDiffX = scaleGestureDetector.mPrevFingerDiffX;
                        float prevDiffY = scaleGestureDetector.mPrevFingerDiffY;
                        scaleGestureDetector.mPrevLen = (float) Math.sqrt((prevDiffY * prevDiffY) + (prevDiffX * prevDiffX));
                    }
                    scaleGestureDetector.mScaleFactor = currLen / scaleGestureDetector.mPrevLen;
                }
                scaleFactor = scaleGestureDetector.mScaleFactor;
            } else {
                // A factor of 1 leaves the scale unchanged when scaling is disabled.
                scaleFactor = 1.0f;
            }
            if (multiTouchListener.isRotateEnabled) {
                Vector2D vector2D = scaleGestureDetector.mCurrSpanVector;
                Vector2D.getAngle(this.mPrevSpanVector, vector2D);
            }
            // Moves the view by how far the focus has drifted from the pivot recorded at scale
            // begin.
            float deltaX = multiTouchListener.isTranslateEnabled ? scaleGestureDetector.mFocusX - this.mPivotX : 0.0f;
            float deltaY = multiTouchListener.isTranslateEnabled ? scaleGestureDetector.mFocusY - this.mPivotY : 0.0f;
            float pivotX = this.mPivotX;
            float pivotY = this.mPivotY;
            if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
                // Move the pivot without letting the view jump on screen.
                float[] before = {0.0f, 0.0f};
                // Mapping the origin before and after the pivot change measures the shift the
                // change would cause; subtracting that shift from the translation cancels it.
                view.getMatrix().mapPoints(before);
                view.setPivotX(pivotX);
                view.setPivotY(pivotY);
                float[] after = {0.0f, 0.0f};
                view.getMatrix().mapPoints(after);
                float offsetX = after[0] - before[0];
                float offsetY = after[1] - before[1];
                view.setTranslationX(view.getTranslationX() - offsetX);
                view.setTranslationY(view.getTranslationY() - offsetY);
            }
            MultiTouchListener.adjustTranslation(view, deltaX, deltaY);
            // Clamps to the configured range: scaleX 8 times 1.5 gives 12, which becomes 10; 0.15
            // times 0.5 gives 0.075, which becomes 0.1.
            float scale = Math.max(multiTouchListener.minimumScale, Math.min(multiTouchListener.maximumScale, view.getScaleX() * scaleFactor));
            try {
                // Zero lengths give 0/0 = NaN, and NaN passes through min and max, so that case is
                // skipped here.
                if (!Float.isNaN(scale)) {
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
            } catch (Exception e) {
                Log.e("error", "move: " + e);
            }
            int count = MultiTouchListener.pointerCount;
            float rotation = 0.0f;
            // With exactly two pointers the current rotation is kept, wrapped into -180 to 180;
            // any other count sets the rotation to 0.
            if (count != 3 && count == 2) {
                rotation = view.getRotation();
                if (rotation > 180.0f) {
                    rotation -= 360.0f;
                } else if (rotation < -180.0f) {
                    rotation += 360.0f;
                }
            }
            view.setRotation(rotation);
        }

        @Override
        public final void onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Records the pivot and the starting span vector that onScale compares against.
            this.mPivotX = scaleGestureDetector.mFocusX;
            this.mPivotY = scaleGestureDetector.mFocusY;
            this.mPrevSpanVector.set(scaleGestureDetector.mCurrSpanVector);
        }
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public GestureListener() {
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
        public final boolean onDoubleTap(MotionEvent motionEvent) {
            MultiTouchListener multiTouchListener = MultiTouchListener.this;
            OnDoubleTapListener onDoubleTapListener = multiTouchListener.onDoubleTapListener;
            // A null listener is allowed; the constructor's ImageView is reported, not the touched
            // view.
            if (onDoubleTapListener != null) {
                onDoubleTapListener.onDoubleTapListner(multiTouchListener.view);
            }
            return super.onDoubleTap(motionEvent);
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            return super.onSingleTapUp(motionEvent);
        }
    }
}
