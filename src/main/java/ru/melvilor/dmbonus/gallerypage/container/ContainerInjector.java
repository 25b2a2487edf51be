/*
 * Called by HiltGalleryContainerFragment on first attach to inject a GalleryPageFragment.
 */
package ru.melvilor.dmbonus.gallerypage.container;

public interface ContainerInjector {
    void injectContainerFragment(GalleryPageFragment galleryPageFragment);
}
