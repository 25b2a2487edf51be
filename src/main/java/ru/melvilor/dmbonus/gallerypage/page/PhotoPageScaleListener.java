package ru.melvilor.dmbonus.gallerypage.page;

import android.graphics.RectF;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Each change of the picture's zoom publishes, under GALLERY_ZOOM_KEY, whether the picture is
 * zoomed (its scale more than 0.01 away from 1), as onResume does.
 */
public final class PhotoPageScaleListener implements OnMatrixChangedListener {
    public final PicturePageFragment fragment;

    public PhotoPageScaleListener(PicturePageFragment picturePageFragment) {
        this.fragment = picturePageFragment;
    }

    @Override
    public void onMatrixChanged(RectF rect) {
        PhotoView photoView = fragment.photoView;
        boolean isOriginalZoom = photoView != null && Math.abs(photoView.getScale() - 1.0f) < 0.01f;
        fragment.exchanger.setValueForKey(!isOriginalZoom, "GALLERY_ZOOM_KEY");
    }
}
