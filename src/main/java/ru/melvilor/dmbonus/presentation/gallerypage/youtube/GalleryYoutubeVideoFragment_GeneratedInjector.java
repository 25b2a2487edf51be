/*
 * Declares the one method through which a GalleryYoutubeVideoFragment instance receives its
 * injected dependencies.
 */
package ru.melvilor.dmbonus.presentation.gallerypage.youtube;

public interface GalleryYoutubeVideoFragment_GeneratedInjector {
  void injectGalleryYoutubeVideoFragment(GalleryYoutubeVideoFragment galleryYoutubeVideoFragment);
}
