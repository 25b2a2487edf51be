/*
 * Builds ReviewsMediaGalleryViewModel instances: get() resolves four providers into constructor
 * arguments via newInstance, then sets dependencyProvider on the new object from a fifth provider.
 * newInstance can be used with ready values, but it leaves that field unset.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.gallery;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.domain.newreview.ReviewInteractor;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.newreviews.presentation.mapper.NewReviewsMapper;

public final class ReviewsMediaGalleryViewModel_Factory implements Factory<ReviewsMediaGalleryViewModel> {
  private final Provider<Navigator> navigationProvider;

  private final Provider<ReviewInteractor> reviewsInteractorProvider;

  private final Provider<NewReviewsMapper> reviewsMapperProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  public ReviewsMediaGalleryViewModel_Factory(Provider<Navigator> navigationProvider,
      Provider<ReviewInteractor> reviewsInteractorProvider,
      Provider<NewReviewsMapper> reviewsMapperProvider, Provider<FeatureFlags> featureProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.navigationProvider = navigationProvider;
    this.reviewsInteractorProvider = reviewsInteractorProvider;
    this.reviewsMapperProvider = reviewsMapperProvider;
    this.featureProvider = featureProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Each call constructs a new view model; providers are queried left to right, so one that throws
   * stops construction before the field step.
   */
  @Override
  public ReviewsMediaGalleryViewModel get() {
    ReviewsMediaGalleryViewModel instance = newInstance(navigationProvider.get(), reviewsInteractorProvider.get(), reviewsMapperProvider.get(), featureProvider.get());
    // Set after construction, so the view model's constructor runs without this dependency
    // available.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Forwards providers unchanged to the constructor; null is not rejected here and surfaces only
   * when get() runs.
   */
  public static ReviewsMediaGalleryViewModel_Factory create(
      Provider<Navigator> navigationProvider,
      Provider<ReviewInteractor> reviewsInteractorProvider,
      Provider<NewReviewsMapper> reviewsMapperProvider, Provider<FeatureFlags> featureProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new ReviewsMediaGalleryViewModel_Factory(navigationProvider, reviewsInteractorProvider, reviewsMapperProvider, featureProvider, dependencyProvider);
  }

  /**
   * Unlike get(), this path does not set dependencyProvider, so callers that need it must inject
   * it themselves, for example with ReviewsMediaGalleryViewModel_MembersInjector.
   */
  public static ReviewsMediaGalleryViewModel newInstance(Navigator navigation,
      ReviewInteractor reviewsInteractor, NewReviewsMapper reviewsMapper, FeatureFlags feature) {
    return new ReviewsMediaGalleryViewModel(navigation, reviewsInteractor, reviewsMapper, feature);
  }
}
