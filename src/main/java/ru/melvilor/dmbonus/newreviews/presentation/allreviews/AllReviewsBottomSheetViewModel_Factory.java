/*
 * Builds an AllReviewsBottomSheetViewModel from five providers: four supply constructor arguments
 * and the fifth fills the view model's dependencyProvider field after construction. Each get()
 * call queries every provider and returns a new view model. create() only wraps the providers, and
 * newInstance() only runs the constructor, leaving that field unset.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class AllReviewsBottomSheetViewModel_Factory implements Factory<AllReviewsBottomSheetViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ResourceManager> resManagerProvider;

  /**
   * This is not passed to the constructor; get() writes its value into the view model's field once
   * the instance exists.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  public AllReviewsBottomSheetViewModel_Factory(Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider, Provider<Analytics> analyticsProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.analyticsProvider = analyticsProvider;
    this.resManagerProvider = resManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AllReviewsBottomSheetViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order. Whether the same Navigator or Exchanger object is reused between calls depends on how
    // each provider is bound.
    AllReviewsBottomSheetViewModel instance = newInstance(navProvider.get(), exchangerProvider.get(), analyticsProvider.get(), resManagerProvider.get());
    // This is assigned after construction, so the view model's constructor and initializers cannot
    // see this PresentationDependencies value.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static AllReviewsBottomSheetViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider, Provider<Analytics> analyticsProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new AllReviewsBottomSheetViewModel_Factory(navProvider, exchangerProvider, analyticsProvider, resManagerProvider, dependencyProvider);
  }

  /**
   * A view model obtained only through this method has no dependencyProvider value set by it.
   */
  public static AllReviewsBottomSheetViewModel newInstance(Navigator nav, Exchanger exchanger,
      Analytics analytics, ResourceManager resManager) {
    return new AllReviewsBottomSheetViewModel(nav, exchanger, analytics, resManager);
  }
}
