package ru.melvilor.dmbonus.presentation.cart.bonuscardinput;

import android.app.Application;

import preferences.AppPreferences;

import basket.BasketRepository;

import exchanger.Exchanger;

import navigation.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

import user.UserRepository;

import pw.a_2;

/**
 * Builds BasketBonusCardInputViewModel from seven dependency holders that are kept unresolved
 * until get() is called.
 */
public final class BasketBonusCardInputViewModel_Factory implements a_2 {
  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<AppPreferences> dmPreferencesProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<UserRepository> userRepositoryProvider;

  public BasketBonusCardInputViewModel_Factory(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<AppPreferences> dmPreferencesProvider, a_2<Exchanger> exchangerProvider,
      a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<Analytics> analyticsProvider, a_2<UserRepository> userRepositoryProvider) {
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
    // Every call resolves all seven holders and returns a new view model. The argument order must
    // match newInstance and the view model constructor exactly.
    return newInstance(basketRepositoryProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), appProvider.get(), navProvider.get(), analyticsProvider.get(), userRepositoryProvider.get());
  }

  public static BasketBonusCardInputViewModel_Factory create(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<AppPreferences> dmPreferencesProvider, a_2<Exchanger> exchangerProvider,
      a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<Analytics> analyticsProvider, a_2<UserRepository> userRepositoryProvider) {
    return new BasketBonusCardInputViewModel_Factory(basketRepositoryProvider, dmPreferencesProvider, exchangerProvider, appProvider, navProvider, analyticsProvider, userRepositoryProvider);
  }

  /**
   * Builds the view model from values that are already resolved, skipping the holders. Keep the
   * parameter order in step with the constructor when that constructor changes.
   */
  public static BasketBonusCardInputViewModel newInstance(
      BasketRepository basketRepository, AppPreferences dmPreferences, Exchanger exchanger,
      Application app, Navigator nav, Analytics analytics, UserRepository userRepository) {
    return new BasketBonusCardInputViewModel(basketRepository, dmPreferences, exchanger, app, nav, analytics, userRepository);
  }
}
