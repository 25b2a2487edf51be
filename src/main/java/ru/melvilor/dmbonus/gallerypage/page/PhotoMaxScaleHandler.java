/*
 * Callback given a focal point that zooms the picture fragment's PhotoView to its maximum scale,
 * animated, around that point.
 */
package ru.melvilor.dmbonus.gallerypage.page;

import com.github.chrisbanes.photoview.PhotoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhotoMaxScaleHandler implements Function2<Float, Float, Unit> {
    public final PicturePageFragment fragment;

    public PhotoMaxScaleHandler(PicturePageFragment picturePageFragment) {
        this.fragment = picturePageFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Float x, Float y) {
        float focalX = x.floatValue();
        float focalY = y.floatValue();
        PicturePageFragment picturePageFragment = this.fragment;
        PhotoView photoView = picturePageFragment.photoView;
        // Returns Unit after scaling, but null when photoView is null at either read, so nothing
        // is scaled.
        if (photoView != null) {
            float maximumScale = photoView.getMaximumScale();
            PhotoView photoView2 = picturePageFragment.photoView;
            if (photoView2 != null) {
                // For focal point (120, 300) and a maximum scale of 3, the picture animates to 3x
                // around (120, 300).
                photoView2.setScale(maximumScale, focalX, focalY, true);
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
