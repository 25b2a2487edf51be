/*
 * Builds BonusQuestTaskViewModel instances from seven dependency Providers held in fields.
 * Construction only stores the Providers. get() resolves each one when it is called and passes the
 * values to newInstance, which calls the ViewModel constructor.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.task;

import android.app.Application;

import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;

import ru.melvilor.dmbonus.domain.auth.LoginInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.domain.bonusquest.BonusQuestInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class BonusQuestTaskViewModel_Factory implements Provider<BonusQuestTaskViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<BonusQuestInteractor> bonusQuestInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  /**
   * Supplies the LoginInteractor that newInstance receives as its sixth argument, between
   * Exchanger and Analytics.
   */
  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  public BonusQuestTaskViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<BonusQuestInteractor> bonusQuestInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.bonusQuestInteractorProvider = bonusQuestInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BonusQuestTaskViewModel get() {
    // Resolves all seven Providers on every call, in constructor order, so each call builds a new
    // ViewModel. Whether the dependencies are shared depends on each Provider.
    return newInstance(appProvider.get(), navProvider.get(), authStateInteractorProvider.get(), bonusQuestInteractorProvider.get(), exchangerProvider.get(), loginInteractorProvider.get(), analyticsProvider.get());
  }

  public static BonusQuestTaskViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<BonusQuestInteractor> bonusQuestInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<Analytics> analyticsProvider) {
    // Equivalent to the constructor, taking the same seven Providers in the same order.
    return new BonusQuestTaskViewModel_Factory(appProvider, navProvider, authStateInteractorProvider, bonusQuestInteractorProvider, exchangerProvider, loginInteractorProvider, analyticsProvider);
  }

  public static BonusQuestTaskViewModel newInstance(Application app, Navigator nav,
      AuthStateInteractor authStateInteractor, BonusQuestInteractor bonusQuestInteractor,
      Exchanger exchanger, LoginInteractor loginInteractor, Analytics analytics) {
    // Builds the ViewModel from dependencies that are already resolved. The parameter order
    // mirrors the BonusQuestTaskViewModel constructor, so a new constructor parameter needs a
    // matching field, get() argument and parameter here.
    return new BonusQuestTaskViewModel(app, nav, authStateInteractor, bonusQuestInteractor, exchanger, loginInteractor, analytics);
  }
}
