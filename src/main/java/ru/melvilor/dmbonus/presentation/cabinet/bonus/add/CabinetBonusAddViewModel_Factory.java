package ru.melvilor.dmbonus.presentation.cabinet.bonus.add;

import android.app.Application;

import account.LogoutInteractor;

import basket.BasketRepository;

import exchanger.Exchanger;

import loyalty.LoyaltyInteractor;

import navigation.Navigator;

import preferences.DmPreferences;

import pw.a_2;

/**
 * Builds CabinetBonusAddViewModel from seven stored sources. The order starts with
 * basketRepository rather than app, and it must match the ViewModel constructor exactly.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CabinetBonusAddViewModel_Factory implements a_2 {
  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<LoyaltyInteractor> loyaltyInteractorProvider;

  private final a_2<LogoutInteractor> logoutInteractorProvider;

  // Only stores the sources. Nothing is fetched until get() runs.
  public CabinetBonusAddViewModel_Factory(a_2<BasketRepository> basketRepositoryProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Exchanger> exchangerProvider,
      a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<LoyaltyInteractor> loyaltyInteractorProvider,
      a_2<LogoutInteractor> logoutInteractorProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.exchangerProvider = exchangerProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
  }

  // Fetches all seven values on every call and returns a new ViewModel each time. Any exception
  // from a source propagates.
  @Override
  public CabinetBonusAddViewModel get() {
    return newInstance(basketRepositoryProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), appProvider.get(), navProvider.get(), loyaltyInteractorProvider.get(), logoutInteractorProvider.get());
  }

  public static CabinetBonusAddViewModel_Factory create(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Exchanger> exchangerProvider,
      a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<LoyaltyInteractor> loyaltyInteractorProvider,
      a_2<LogoutInteractor> logoutInteractorProvider) {
    return new CabinetBonusAddViewModel_Factory(basketRepositoryProvider, dmPreferencesProvider, exchangerProvider, appProvider, navProvider, loyaltyInteractorProvider, logoutInteractorProvider);
  }

  // Builds the ViewModel from explicit instances, bypassing the stored sources.
  public static CabinetBonusAddViewModel newInstance(BasketRepository basketRepository,
      DmPreferences dmPreferences, Exchanger exchanger, Application app, Navigator nav,
      LoyaltyInteractor loyaltyInteractor, LogoutInteractor logoutInteractor) {
    return new CabinetBonusAddViewModel(basketRepository, dmPreferences, exchanger, app, nav, loyaltyInteractor, logoutInteractor);
  }
}
