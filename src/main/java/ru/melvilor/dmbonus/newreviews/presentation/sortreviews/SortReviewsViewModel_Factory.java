/*
 * Builds SortReviewsViewModel objects for Dagger through its Factory interface. Each call to get
 * reads every held provider, passes the navigator, exchanger and resource manager to the
 * constructor, and then sets the dependencyProvider field on the new object. Static create wraps
 * four providers into a factory. Static newInstance runs only the constructor call and leaves the
 * field unset.
 */
package ru.melvilor.dmbonus.newreviews.presentation.sortreviews;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class SortReviewsViewModel_Factory implements Factory<SortReviewsViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  public SortReviewsViewModel_Factory(Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider, Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.resManagerProvider = resManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SortReviewsViewModel get() {
    // Providers are read in constructor-parameter order; whether each get returns a shared or
    // fresh object depends on that provider's own scoping.
    SortReviewsViewModel instance = newInstance(navProvider.get(), exchangerProvider.get(), resManagerProvider.get());
    // The field is set only after construction, so the ViewModel's constructor cannot rely on
    // dependencyProvider already holding a value.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static SortReviewsViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider, Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new SortReviewsViewModel_Factory(navProvider, exchangerProvider, resManagerProvider, dependencyProvider);
  }

  /**
   * Code that calls newInstance directly must assign dependencyProvider itself, as get and the
   * members injector do.
   */
  public static SortReviewsViewModel newInstance(Navigator nav, Exchanger exchanger,
      ResourceManager resManager) {
    return new SortReviewsViewModel(nav, exchanger, resManager);
  }
}
