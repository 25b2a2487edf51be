/*
 * Builds a promocode input view model from six dependencies: basket repository, preferences,
 * exchanger, application, navigator and analytics. The constructor and create only store the
 * providers. Each get call pulls one value from every provider in a fixed order and passes them to
 * newInstance, which calls the view model constructor. Nothing is cached here, so two get calls
 * produce two separate view models, and any sharing of instances depends on the providers
 * themselves.
 */
package ru.melvilor.dmbonus.presentation.cart.promocodeinput;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.domain.basket.BasketRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Implements the raw Provider type, and get narrows its return type to PromocodeInputViewModel.
 */
public final class PromocodeInputViewModel_Factory implements Provider {
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  public PromocodeInputViewModel_Factory(Provider<BasketRepository> basketRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.exchangerProvider = exchangerProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PromocodeInputViewModel get() {
    // The arguments follow the view model constructor's order. All six parameter types differ, so
    // swapping two of them would fail to compile instead of silently passing the wrong object.
    return newInstance(basketRepositoryProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), appProvider.get(), navProvider.get(), analyticsProvider.get());
  }

  public static PromocodeInputViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider) {
    return new PromocodeInputViewModel_Factory(basketRepositoryProvider, dmPreferencesProvider, exchangerProvider, appProvider, navProvider, analyticsProvider);
  }

  /**
   * Lets callers that already hold the six instances build the view model without any providers.
   */
  public static PromocodeInputViewModel newInstance(BasketRepository basketRepository,
      AppPreferences dmPreferences, Exchanger exchanger, Application app, Navigator nav,
      Analytics analytics) {
    return new PromocodeInputViewModel(basketRepository, dmPreferences, exchanger, app, nav, analytics);
  }
}
