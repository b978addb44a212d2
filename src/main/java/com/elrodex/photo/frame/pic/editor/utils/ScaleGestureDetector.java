package com.elrodex.photo.frame.pic.editor.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows the first two fingers: the vector between them (for scale and rotation) and their
 * midpoint. A gesture begins when a second finger lands (or the pointers change) and ends when
 * fewer than two remain; each move in between is reported to onScale.
 */
public final class ScaleGestureDetector {
    public static class SimpleOnScaleGestureListener {
        public void onScaleBegin(ScaleGestureDetector detector) {
        }

        public void onScale(View view, ScaleGestureDetector detector) {
        }
    }

    private final SimpleOnScaleGestureListener listener;
    public boolean mGestureInProgress;
    // -1 = not yet computed for this event; the listener fills them in.
    public float mScaleFactor = -1f;
    public float mCurrLen = -1f;
    public float mPrevLen = -1f;
    public float mCurrFingerDiffX, mCurrFingerDiffY, mPrevFingerDiffX, mPrevFingerDiffY;
    public float mFocusX, mFocusY;
    public final Vector2D mCurrSpanVector = new Vector2D();

    public ScaleGestureDetector(SimpleOnScaleGestureListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // A lifting pointer is still in its event: leave it out.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = event.getPointerCount() - (skip >= 0 ? 1 : 0);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || count < 2) {
            mGestureInProgress = false;
            return;
        }
        int i0 = skip == 0 ? 1 : 0;
        int i1 = skip == 0 || skip == 1 ? 2 : 1;
        float x0 = event.getX(i0), y0 = event.getY(i0), x1 = event.getX(i1), y1 = event.getY(i1);
        // The previous span stays the one at the gesture's start: event coordinates are the view's
        // own and shrink as it grows, so the factor against the start holds while the fingers rest.
        mCurrFingerDiffX = x1 - x0;
        mCurrFingerDiffY = y1 - y0;
        mCurrSpanVector.set(mCurrFingerDiffX, mCurrFingerDiffY);
        mFocusX = (x0 + x1) / 2f;
        mFocusY = (y0 + y1) / 2f;
        mScaleFactor = mCurrLen = mPrevLen = -1f;
        if (action == MotionEvent.ACTION_MOVE && mGestureInProgress) {
            listener.onScale(view, this);
        } else {
            mPrevFingerDiffX = mCurrFingerDiffX;
            mPrevFingerDiffY = mCurrFingerDiffY;
            mGestureInProgress = true;
            listener.onScaleBegin(this);
        }
    }
}
