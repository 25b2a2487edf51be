/*
 * Builds ReviewBottomSheetViewModel instances for Dagger. get takes a navigator, exchanger and
 * resource manager from their providers and hands them to the constructor through newInstance. It
 * then sets dependencyProvider from the fourth provider. Providers are queried on each get call,
 * not cached.
 */
package ru.melvilor.dmbonus.newreviews.presentation.reviewbottomsheet;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class ReviewBottomSheetViewModel_Factory implements Factory<ReviewBottomSheetViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  public ReviewBottomSheetViewModel_Factory(Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider, Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.resManagerProvider = resManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * The constructor runs before the field assignment below, so it cannot rely on
   * dependencyProvider being set by this factory.
   */
  @Override
  public ReviewBottomSheetViewModel get() {
    ReviewBottomSheetViewModel instance = newInstance(navProvider.get(), exchangerProvider.get(), resManagerProvider.get());
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static ReviewBottomSheetViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider, Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new ReviewBottomSheetViewModel_Factory(navProvider, exchangerProvider, resManagerProvider, dependencyProvider);
  }

  /**
   * Assigns no dependencyProvider; callers using it directly must inject that field themselves,
   * for example with ReviewBottomSheetViewModel_MembersInjector.
   */
  public static ReviewBottomSheetViewModel newInstance(Navigator nav, Exchanger exchanger,
      ResourceManager resManager) {
    return new ReviewBottomSheetViewModel(nav, exchanger, resManager);
  }
}
