/*
 * Declares the single method through which the component injects ReviewsMediaGalleryFragment.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.gallery;

public interface ReviewsMediaGalleryFragment_GeneratedInjector {
  void injectReviewsMediaGalleryFragment(ReviewsMediaGalleryFragment reviewsMediaGalleryFragment);
}
