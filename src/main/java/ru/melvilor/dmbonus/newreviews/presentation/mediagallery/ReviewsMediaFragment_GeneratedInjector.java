/*
 * Declares the single method through which the component injects ReviewsMediaFragment.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery;

public interface ReviewsMediaFragment_GeneratedInjector {
  void injectReviewsMediaFragment(ReviewsMediaFragment reviewsMediaFragment);
}
