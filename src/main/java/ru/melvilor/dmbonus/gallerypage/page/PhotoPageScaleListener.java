package ru.melvilor.dmbonus.gallerypage.page;

/**
 * Declares no methods of its own. It only keeps the fragment reference.
 */
public final class PhotoPageScaleListener implements com.github.chrisbanes.photoview.c {
    public final PicturePageFragment fragment;

    public PhotoPageScaleListener(PicturePageFragment picturePageFragment) {
        this.fragment = picturePageFragment;
    }
}
