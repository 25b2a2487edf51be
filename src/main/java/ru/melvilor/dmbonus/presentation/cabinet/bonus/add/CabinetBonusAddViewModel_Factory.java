/*
 * Builds CabinetBonusAddViewModel instances from seven dependency providers. The constructor, or
 * the identical static create, stores one Provider per view model constructor argument; each get()
 * asks every provider for a value in parameter order, starting with basketRepository, and hands
 * them to newInstance, which calls the constructor. Nothing is cached, so every get() yields a new
 * view model.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.add;

import android.app.Application;

import account.LogoutInteractor;

import basket.BasketRepository;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import loyalty.LoyaltyInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CabinetBonusAddViewModel_Factory implements Provider {
  // Providers are stored rather than values, so each dependency is resolved at get() time, not at
  // factory creation.
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  // No null checks: a null provider fails only when get() is next called.
  public CabinetBonusAddViewModel_Factory(Provider<BasketRepository> basketRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.exchangerProvider = exchangerProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
  }

  // Calls the providers from basketRepository through logoutInteractor in argument order; if one
  // throws, construction stops and the remaining providers are not called.
  @Override
  public CabinetBonusAddViewModel get() {
    return newInstance(basketRepositoryProvider.get(), dmPreferencesProvider.get(), exchangerProvider.get(), appProvider.get(), navProvider.get(), loyaltyInteractorProvider.get(), logoutInteractorProvider.get());
  }

  // Equivalent to the constructor; each call returns a fresh, independent factory.
  public static CabinetBonusAddViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Exchanger> exchangerProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider) {
    return new CabinetBonusAddViewModel_Factory(basketRepositoryProvider, dmPreferencesProvider, exchangerProvider, appProvider, navProvider, loyaltyInteractorProvider, logoutInteractorProvider);
  }

  // Builds the view model directly from ready dependencies, bypassing the providers entirely.
  public static CabinetBonusAddViewModel newInstance(BasketRepository basketRepository,
      AppPreferences dmPreferences, Exchanger exchanger, Application app, Navigator nav,
      LoyaltyInteractor loyaltyInteractor, LogoutInteractor logoutInteractor) {
    return new CabinetBonusAddViewModel(basketRepository, dmPreferences, exchanger, app, nav, loyaltyInteractor, logoutInteractor);
  }
}
