/*
 * Builds BasketBonusConfirmationViewModel instances from five stored providers: basket repository,
 * application, navigator, SMS timer and preferences. Each get() reads every provider once and
 * hands the values to newInstance, which calls the constructor. create wraps the constructor, and
 * newInstance serves callers that already hold resolved values.
 */
package ru.melvilor.dmbonus.presentation.cart.bonusconfirmation;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.domain.basket.BasketRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.presentation.SmsTimer;

public final class BasketBonusConfirmationViewModel_Factory implements Provider {
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<SmsTimer> smsTimerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  public BasketBonusConfirmationViewModel_Factory(
      Provider<BasketRepository> basketRepositoryProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<SmsTimer> smsTimerProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.smsTimerProvider = smsTimerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public BasketBonusConfirmationViewModel get() {
    // Provider reads follow the constructor's parameter order. Preferences come last here, unlike
    // the bonus-card factory, where they are second.
    return newInstance(basketRepositoryProvider.get(), appProvider.get(), navProvider.get(), smsTimerProvider.get(), dmPreferencesProvider.get());
  }

  /**
   * Returns a fresh factory per call; no instance is cached.
   */
  public static BasketBonusConfirmationViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<SmsTimer> smsTimerProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    return new BasketBonusConfirmationViewModel_Factory(basketRepositoryProvider, appProvider, navProvider, smsTimerProvider, dmPreferencesProvider);
  }

  /**
   * Only calls the constructor, so whether the SmsTimer is shared or new per view model depends on
   * what its provider returns.
   */
  public static BasketBonusConfirmationViewModel newInstance(
      BasketRepository basketRepository, Application app, Navigator nav, SmsTimer smsTimer,
      AppPreferences dmPreferences) {
    return new BasketBonusConfirmationViewModel(basketRepository, app, nav, smsTimer, dmPreferences);
  }
}
