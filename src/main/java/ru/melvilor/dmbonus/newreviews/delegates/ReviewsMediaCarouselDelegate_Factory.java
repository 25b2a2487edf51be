/*
 * Creates ReviewsMediaCarouselDelegate for Dagger from providers of the reviews mapper, the review
 * interactor, navigation and feature flags. get resolves all four providers on each call and
 * passes the results to newInstance, which invokes the delegate's constructor. create is the
 * static counterpart of the factory's constructor.
 */
package ru.melvilor.dmbonus.newreviews.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.newreview.ReviewInteractor;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.newreviews.presentation.mapper.NewReviewsMapper;

/**
 * A creation functor for {@link ReviewsMediaCarouselDelegate}.
 */
public final class ReviewsMediaCarouselDelegate_Factory implements Factory<ReviewsMediaCarouselDelegate> {
  /**
   * Same NewReviewsMapper type that NewReviewDelegate_Factory takes.
   */
  private final Provider<NewReviewsMapper> reviewsMapperProvider;

  private final Provider<ReviewInteractor> reviewsInteractorProvider;

  private final Provider<Navigator> navigationProvider;

  private final Provider<FeatureFlags> featureProvider;

  public ReviewsMediaCarouselDelegate_Factory(Provider<NewReviewsMapper> reviewsMapperProvider,
      Provider<ReviewInteractor> reviewsInteractorProvider,
      Provider<Navigator> navigationProvider, Provider<FeatureFlags> featureProvider) {
    this.reviewsMapperProvider = reviewsMapperProvider;
    this.reviewsInteractorProvider = reviewsInteractorProvider;
    this.navigationProvider = navigationProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public ReviewsMediaCarouselDelegate get() {
    // Returns a new delegate per call; the mapper is fetched first and feature flags last.
    return newInstance(reviewsMapperProvider.get(), reviewsInteractorProvider.get(), navigationProvider.get(), featureProvider.get());
  }

  public static ReviewsMediaCarouselDelegate_Factory create(
      Provider<NewReviewsMapper> reviewsMapperProvider,
      Provider<ReviewInteractor> reviewsInteractorProvider,
      Provider<Navigator> navigationProvider, Provider<FeatureFlags> featureProvider) {
    return new ReviewsMediaCarouselDelegate_Factory(reviewsMapperProvider, reviewsInteractorProvider, navigationProvider, featureProvider);
  }

  public static ReviewsMediaCarouselDelegate newInstance(NewReviewsMapper reviewsMapper,
      ReviewInteractor reviewsInteractor, Navigator navigation, FeatureFlags feature) {
    return new ReviewsMediaCarouselDelegate(reviewsMapper, reviewsInteractor, navigation, feature);
  }
}
