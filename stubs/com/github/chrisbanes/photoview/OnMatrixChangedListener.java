/* Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry serves (see README): an image view zoomed by its scale, with the members the app calls. */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
