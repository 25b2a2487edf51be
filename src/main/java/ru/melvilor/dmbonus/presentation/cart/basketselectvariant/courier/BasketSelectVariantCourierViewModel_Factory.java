/*
 * Builds a BasketSelectVariantCourierViewModel from eight dependencies, each held as a provider.
 * The constructor only stores the providers. Each get call asks all eight for a value and passes
 * them in one fixed order to newInstance, which calls the view model's constructor. create is the
 * static way to obtain a factory. newInstance serves callers that already hold the values.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.courier;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import repository.BasketRepository;

import javax.inject.Provider;

import interactor.BasketInteractor;
import interactor.BasketVariantsInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.basket.BasketMapper;

public final class BasketSelectVariantCourierViewModel_Factory implements Provider<BasketSelectVariantCourierViewModel> {
  /**
   * One provider per constructor argument. No null checks are made, so a null provider fails only
   * when get calls it.
   */
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<BasketMapper> basketMapperProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<BasketVariantsInteractor> basketVariantsInteractorProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Holds an AppPreferences value; it is passed to the view model as the last argument.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  public BasketSelectVariantCourierViewModel_Factory(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketMapper> basketMapperProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    // Stores the providers without calling any of them.
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.basketMapperProvider = basketMapperProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.basketVariantsInteractorProvider = basketVariantsInteractorProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  /**
   * Builds a new view model on every call. Whether the dependencies are shared between view models
   * depends on the providers, not on this factory.
   */
  @Override
  public BasketSelectVariantCourierViewModel get() {
    // Arguments are evaluated left to right and must stay in newInstance's order: repository,
    // mapper, two interactors, app, nav, analytics, preferences.
    return newInstance(basketRepositoryProvider.get(), basketMapperProvider.get(), basketInteractorProvider.get(), basketVariantsInteractorProvider.get(), appProvider.get(), navProvider.get(), analyticsProvider.get(), dmPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor; each call returns a new factory.
   */
  public static BasketSelectVariantCourierViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketMapper> basketMapperProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<BasketVariantsInteractor> basketVariantsInteractorProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<AppPreferences> dmPreferencesProvider) {
    return new BasketSelectVariantCourierViewModel_Factory(basketRepositoryProvider, basketMapperProvider, basketInteractorProvider, basketVariantsInteractorProvider, appProvider, navProvider, analyticsProvider, dmPreferencesProvider);
  }

  /**
   * Calls the constructor with ready values. get also goes through here, so both paths build the
   * view model the same way.
   */
  public static BasketSelectVariantCourierViewModel newInstance(
      BasketRepository basketRepository, BasketMapper basketMapper,
      BasketInteractor basketInteractor, BasketVariantsInteractor basketVariantsInteractor,
      Application app, Navigator nav, Analytics analytics, AppPreferences dmPreferences) {
    return new BasketSelectVariantCourierViewModel(basketRepository, basketMapper, basketInteractor, basketVariantsInteractor, app, nav, analytics, dmPreferences);
  }
}
