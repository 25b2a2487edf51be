/*
 * Builds BasketBonusCardInputViewModel instances from seven stored providers, one per constructor
 * argument. Each get() call reads every provider once and passes the values to newInstance, which
 * calls the view model constructor. A view model therefore gets shared objects only where a
 * provider itself returns them. create is a static alternative to the constructor, and newInstance
 * lets callers that already hold the values skip the providers.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardinput;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import basket.BasketRepository;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.user.api.UserSelfRepository;

import javax.inject.Provider;

public final class BasketBonusCardInputViewModel_Factory implements Provider {
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserSelfRepository> userRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public BasketBonusCardInputViewModel_Factory(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<UserSelfRepository> userRepositoryProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.exchangerProvider = exchangerProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BasketBonusCardInputViewModel get() {
    // Providers are read in constructor order. All seven types differ, so a reordering that broke
    // the match would fail to compile rather than pass a value to the wrong parameter.
    return newInstance(basketRepositoryProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), appProvider.get(), navProvider.get(), analyticsProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the key factories, which hand out one shared
   * instance.
   */
  public static BasketBonusCardInputViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<UserSelfRepository> userRepositoryProvider) {
    return new BasketBonusCardInputViewModel_Factory(basketRepositoryProvider, dmPreferencesProvider, exchangerProvider, appProvider, navProvider, analyticsProvider, userRepositoryProvider);
  }

  /**
   * Takes already-resolved values, so the view model can be built without any provider. get()
   * delegates here so that construction lives in one place.
   */
  public static BasketBonusCardInputViewModel newInstance(
      BasketRepository basketRepository, AppPreferences dmPreferences, Exchanger exchanger,
      Application app, Navigator nav, Analytics analytics, UserSelfRepository userRepository) {
    return new BasketBonusCardInputViewModel(basketRepository, dmPreferences, exchanger, app, nav, analytics, userRepository);
  }
}
