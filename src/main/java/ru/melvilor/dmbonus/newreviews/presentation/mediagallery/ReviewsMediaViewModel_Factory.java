/*
 * Builds ReviewsMediaViewModel instances: get() pulls one value from each of seven providers,
 * passes them to the constructor through newInstance, then sets the dependencyProvider field on
 * the new object before returning it. create and the public constructor store the eight providers
 * unchanged. newInstance lets callers construct the view model from ready values without
 * providers.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.domain.newreview.ReviewInteractor;
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.newreviews.presentation.mapper.NewReviewsMapper;

public final class ReviewsMediaViewModel_Factory implements Factory<ReviewsMediaViewModel> {
  private final Provider<Navigator> navigationProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ReviewInteractor> reviewsInteractorProvider;

  private final Provider<NewReviewsMapper> reviewsMapperProvider;

  /**
   * Second Navigator provider with the same type as navigationProvider, so the compiler would not
   * catch the two being swapped in the constructor, create or get; each must stay in its own
   * position.
   */
  private final Provider<Navigator> navProvider;

  private final Provider<ReviewUpdatedInteractor> reviewUpdatedInteractorProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  public ReviewsMediaViewModel_Factory(Provider<Navigator> navigationProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<ReviewInteractor> reviewsInteractorProvider,
      Provider<NewReviewsMapper> reviewsMapperProvider, Provider<Navigator> navProvider,
      Provider<ReviewUpdatedInteractor> reviewUpdatedInteractorProvider,
      Provider<FeatureFlags> featureProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.navigationProvider = navigationProvider;
    this.exchangerProvider = exchangerProvider;
    this.reviewsInteractorProvider = reviewsInteractorProvider;
    this.reviewsMapperProvider = reviewsMapperProvider;
    this.navProvider = navProvider;
    this.reviewUpdatedInteractorProvider = reviewUpdatedInteractorProvider;
    this.featureProvider = featureProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ReviewsMediaViewModel get() {
    // A fresh view model is made on every call; providers are asked in argument order, so the
    // first provider to throw stops construction.
    ReviewsMediaViewModel instance = newInstance(navigationProvider.get(), exchangerProvider.get(), reviewsInteractorProvider.get(), reviewsMapperProvider.get(), navProvider.get(), reviewUpdatedInteractorProvider.get(), featureProvider.get());
    // Assigned only after the constructor returns, so code running inside the
    // ReviewsMediaViewModel constructor cannot yet see this dependency.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static ReviewsMediaViewModel_Factory create(Provider<Navigator> navigationProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<ReviewInteractor> reviewsInteractorProvider,
      Provider<NewReviewsMapper> reviewsMapperProvider, Provider<Navigator> navProvider,
      Provider<ReviewUpdatedInteractor> reviewUpdatedInteractorProvider,
      Provider<FeatureFlags> featureProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new ReviewsMediaViewModel_Factory(navigationProvider, exchangerProvider, reviewsInteractorProvider, reviewsMapperProvider, navProvider, reviewUpdatedInteractorProvider, featureProvider, dependencyProvider);
  }

  /**
   * Takes resolved values rather than providers and does not set dependencyProvider, so a view
   * model made here lacks that field until something injects it.
   */
  public static ReviewsMediaViewModel newInstance(Navigator navigation, Exchanger exchanger,
      ReviewInteractor reviewsInteractor, NewReviewsMapper reviewsMapper, Navigator nav,
      ReviewUpdatedInteractor reviewUpdatedInteractor, FeatureFlags feature) {
    return new ReviewsMediaViewModel(navigation, exchanger, reviewsInteractor, reviewsMapper, nav, reviewUpdatedInteractor, feature);
  }
}
