/*
 * Builds BonusBoxesViewModel instances from seven dependency Providers held in fields. The
 * constructor and the static create only store the Providers and resolve nothing. get() resolves
 * each Provider when it is called and passes the values to newInstance. newInstance calls the
 * ViewModel constructor in a fixed argument order.
 */
package ru.melvilor.dmbonus.presentation.bonusboxes;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.domain.bonusboxes.BonusBoxesInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class BonusBoxesViewModel_Factory implements Provider<BonusBoxesViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<BonusBoxesInteractor> bonusBoxesInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  /**
   * Supplies the AppPreferences that newInstance receives as its last argument.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  public BonusBoxesViewModel_Factory(Provider<Navigator> navProvider,
      Provider<Application> applicationProvider,
      Provider<BonusBoxesInteractor> bonusBoxesInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<Analytics> analyticsProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.navProvider = navProvider;
    this.applicationProvider = applicationProvider;
    this.bonusBoxesInteractorProvider = bonusBoxesInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.analyticsProvider = analyticsProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public BonusBoxesViewModel get() {
    // Resolves all seven Providers on every call, in constructor order, so each call builds a new
    // ViewModel. Whether the dependencies are shared between calls depends on what each Provider
    // returns.
    return newInstance(navProvider.get(), applicationProvider.get(), bonusBoxesInteractorProvider.get(), exchangerProvider.get(), analyticsProvider.get(), authStateInteractorProvider.get(), dmPreferencesProvider.get());
  }

  public static BonusBoxesViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<Application> applicationProvider,
      Provider<BonusBoxesInteractor> bonusBoxesInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<Analytics> analyticsProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    // Equivalent to the constructor, taking the same seven Providers in the same order.
    return new BonusBoxesViewModel_Factory(navProvider, applicationProvider, bonusBoxesInteractorProvider, exchangerProvider, analyticsProvider, authStateInteractorProvider, dmPreferencesProvider);
  }

  public static BonusBoxesViewModel newInstance(Navigator nav, Application application,
      BonusBoxesInteractor bonusBoxesInteractor, Exchanger exchanger, Analytics analytics,
      AuthStateInteractor authStateInteractor, AppPreferences dmPreferences) {
    // Builds the ViewModel from dependencies that are already resolved, with no Providers. The
    // parameter order mirrors the BonusBoxesViewModel constructor, so a new constructor parameter
    // needs a matching field, get() argument and parameter here.
    return new BonusBoxesViewModel(nav, application, bonusBoxesInteractor, exchanger, analytics, authStateInteractor, dmPreferences);
  }
}
