/*
 * Builds GoodsAvailabilityViewModel instances from six dependency providers. The constructor or
 * create stores the providers once. Each get call then pulls a value from every provider and hands
 * them to newInstance, which calls the view model constructor directly.
 */
package ru.melvilor.dmbonus.presentation.goodsavailability;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.model.converter.store.StoreConverter;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import shops.UserShopsInteractor;

public final class GoodsAvailabilityViewModel_Factory implements Provider {
  /**
   * Providers are held instead of resolved values, so each get asks them again; whether that
   * yields a new or a shared object is up to each provider.
   */
  private final Provider<Application> appProvider;

  private final Provider<UserShopsInteractor> userShopsInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  public GoodsAvailabilityViewModel_Factory(Provider<Application> appProvider,
      Provider<UserShopsInteractor> userShopsInteractorProvider, Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<StoreConverter> storeConverterProvider) {
    this.appProvider = appProvider;
    this.userShopsInteractorProvider = userShopsInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
  }

  @Override
  public GoodsAvailabilityViewModel get() {
    // Providers are read left to right, so any side effects of their get calls happen in this
    // order: app, interactor, exchanger, navigator, analytics, converter.
    return newInstance(appProvider.get(), userShopsInteractorProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), storeConverterProvider.get());
  }

  public static GoodsAvailabilityViewModel_Factory create(Provider<Application> appProvider,
      Provider<UserShopsInteractor> userShopsInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider) {
    // Same as calling the constructor; nothing is checked here, so a null provider only fails
    // later, when get dereferences it.
    return new GoodsAvailabilityViewModel_Factory(appProvider, userShopsInteractorProvider, exchangerProvider, navProvider, analyticsProvider, storeConverterProvider);
  }

  public static GoodsAvailabilityViewModel newInstance(Application app,
      UserShopsInteractor userShopsInteractor, Exchanger exchanger, Navigator nav,
      Analytics analytics, StoreConverter storeConverter) {
    // Skips the providers entirely, letting a caller that already holds the six objects build a
    // view model without a factory.
    return new GoodsAvailabilityViewModel(app, userShopsInteractor, exchanger, nav, analytics, storeConverter);
  }
}
