/*
 * Declares the one method through which a GalleryPageFragment instance receives its injected
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.gallerypage;

public interface GalleryPageFragment_GeneratedInjector {
  void injectGalleryPageFragment(GalleryPageFragment galleryPageFragment);
}
