/*
 * Called by HiltPhotoPageFragment on first attach to inject a PicturePageFragment.
 */
package ru.melvilor.dmbonus.gallerypage.page;

public interface PhotoPageInjector {
    void injectPhotoPageFragment(PicturePageFragment picturePageFragment);
}
