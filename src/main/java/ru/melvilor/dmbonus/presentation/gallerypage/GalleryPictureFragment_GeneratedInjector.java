/*
 * Declares the one method through which a GalleryPictureFragment instance receives its injected
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.gallerypage;

public interface GalleryPictureFragment_GeneratedInjector {
  void injectGalleryPictureFragment(GalleryPictureFragment galleryPictureFragment);
}
