/* Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry serves (see README): an image view zoomed by its scale, with the members the app calls. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import androidx.appcompat.widget.AppCompatImageView;

/** Zoom is the view's own scale about the given focus; double taps go to the listener set. */
public class PhotoView extends AppCompatImageView {
    private float minimumScale = 1f;
    private float maximumScale = 3f;
    private OnMatrixChangedListener matrixChangeListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) { this(context, null); }

    public PhotoView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    public float getScale() { return getScaleX(); }

    public void setScale(float scale) { setScale(scale, getWidth() / 2f, getHeight() / 2f, false); }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // Clamps a scale outside the minimum and maximum, where PhotoView throws
        // IllegalArgumentException.
        float clamped = Math.max(minimumScale, Math.min(maximumScale, scale));
        setPivotX(focalX);
        setPivotY(focalY);
        setScaleX(clamped);
        setScaleY(clamped);
        if (matrixChangeListener != null) {
            float w = getWidth() * clamped;
            float h = getHeight() * clamped;
            float left = focalX - focalX * clamped;
            float top = focalY - focalY * clamped;
            matrixChangeListener.onMatrixChanged(new RectF(left, top, left + w, top + h));
        }
    }

    public float getMinimumScale() { return minimumScale; }

    /**
     * Nothing is checked against the other zoom levels here, while PhotoView throws when they are
     * out of order.
     */
    public void setMinimumScale(float minimumScale) { this.minimumScale = minimumScale; }

    public float getMaximumScale() { return maximumScale; }

    public void setMaximumScale(float maximumScale) { this.maximumScale = maximumScale; }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) { matrixChangeListener = listener; }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) { gestureDetector.setOnDoubleTapListener(listener); }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps reach the detector, so there is no pinch or drag zoom, and a double tap does
        // nothing without a listener, unlike PhotoView.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
