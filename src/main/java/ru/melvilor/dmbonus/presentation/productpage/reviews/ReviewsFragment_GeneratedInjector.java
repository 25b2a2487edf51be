/*
 * Declares the single method through which a ReviewsFragment receives injected members.
 */
package ru.melvilor.dmbonus.presentation.productpage.reviews;

public interface ReviewsFragment_GeneratedInjector {
  void injectReviewsFragment(ReviewsFragment reviewsFragment);
}
