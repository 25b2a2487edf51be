/*
 * Builds BonusQuestViewModel instances from six dependency Providers held in fields. Construction
 * only stores the Providers. get() resolves each one when it is called and passes the values to
 * newInstance, which calls the ViewModel constructor.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.main;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.domain.bonusquest.BonusQuestInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.bonusquest.BonusQuestMapper;

public final class BonusQuestViewModel_Factory implements Provider<BonusQuestViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<BonusQuestInteractor> bonusQuestInteractorProvider;

  private final Provider<BonusQuestMapper> bonusQuestMapperProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Analytics> analyticsProvider;

  public BonusQuestViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<BonusQuestInteractor> bonusQuestInteractorProvider,
      Provider<BonusQuestMapper> bonusQuestMapperProvider, Provider<Exchanger> exchangerProvider,
      Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.bonusQuestInteractorProvider = bonusQuestInteractorProvider;
    this.bonusQuestMapperProvider = bonusQuestMapperProvider;
    this.exchangerProvider = exchangerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BonusQuestViewModel get() {
    // Resolves all six Providers on every call, in constructor order, so each call yields a new
    // ViewModel. Whether the dependencies are shared depends on each Provider.
    return newInstance(appProvider.get(), navProvider.get(), bonusQuestInteractorProvider.get(), bonusQuestMapperProvider.get(), exchangerProvider.get(), analyticsProvider.get());
  }

  public static BonusQuestViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<BonusQuestInteractor> bonusQuestInteractorProvider,
      Provider<BonusQuestMapper> bonusQuestMapperProvider, Provider<Exchanger> exchangerProvider,
      Provider<Analytics> analyticsProvider) {
    // Equivalent to the constructor, taking the same six Providers in the same order.
    return new BonusQuestViewModel_Factory(appProvider, navProvider, bonusQuestInteractorProvider, bonusQuestMapperProvider, exchangerProvider, analyticsProvider);
  }

  public static BonusQuestViewModel newInstance(Application app, Navigator nav,
      BonusQuestInteractor bonusQuestInteractor, BonusQuestMapper bonusQuestMapper,
      Exchanger exchanger, Analytics analytics) {
    // Builds the ViewModel from dependencies that are already resolved. The parameter order
    // mirrors the BonusQuestViewModel constructor, so a new constructor parameter needs a matching
    // field, get() argument and parameter here.
    return new BonusQuestViewModel(app, nav, bonusQuestInteractor, bonusQuestMapper, exchanger, analytics);
  }
}
