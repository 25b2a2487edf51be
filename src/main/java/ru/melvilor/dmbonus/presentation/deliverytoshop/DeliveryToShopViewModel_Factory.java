/*
 * Builds a DeliveryToShopViewModel from six dependency providers. The constructor or create() only
 * stores the providers; each get() pulls one value from every provider and hands them to
 * newInstance, which calls the view model constructor in the same argument order. Nothing is
 * cached, so every get() yields a fresh view model.
 */
package ru.melvilor.dmbonus.presentation.deliverytoshop;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.model.converter.store.StoreConverter;

import usershops.UserShopsInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class DeliveryToShopViewModel_Factory implements Provider<DeliveryToShopViewModel> {
  /**
   * Providers are resolved lazily, only when get() runs, never when the factory itself is built.
   */
  private final Provider<Application> appProvider;

  private final Provider<UserShopsInteractor> userShopsInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<StoreConverter> storeConverterProvider;

  public DeliveryToShopViewModel_Factory(Provider<Application> appProvider,
      Provider<UserShopsInteractor> userShopsInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider) {
    this.appProvider = appProvider;
    this.userShopsInteractorProvider = userShopsInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeConverterProvider = storeConverterProvider;
  }

  @Override
  public DeliveryToShopViewModel get() {
    // Values are fetched left to right in constructor order; an exception from any provider aborts
    // the build before a view model exists.
    return newInstance(appProvider.get(), userShopsInteractorProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), storeConverterProvider.get());
  }

  public static DeliveryToShopViewModel_Factory create(Provider<Application> appProvider,
      Provider<UserShopsInteractor> userShopsInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<StoreConverter> storeConverterProvider) {
    // Static equivalent of the constructor; it does no checks, so a null provider only fails
    // later, inside get().
    return new DeliveryToShopViewModel_Factory(appProvider, userShopsInteractorProvider, exchangerProvider, navProvider, analyticsProvider, storeConverterProvider);
  }

  public static DeliveryToShopViewModel newInstance(Application app,
      UserShopsInteractor userShopsInteractor, Exchanger exchanger, Navigator nav,
      Analytics analytics, StoreConverter storeConverter) {
    // Lets callers that already hold all six values build the view model without any providers.
    return new DeliveryToShopViewModel(app, userShopsInteractor, exchanger, nav, analytics, storeConverter);
  }
}
