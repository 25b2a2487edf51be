/*
 * Builds CabinetBankCardsViewModel instances from seven dependency providers. The constructor, or
 * the identical static create, stores one Provider per view model constructor argument; each get()
 * then asks every provider for a value in parameter order and passes them to newInstance, which
 * calls the constructor. Nothing is cached, so each get() produces a new view model.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bankcard;

import android.app.Application;

import ru.melvilor.dmbonus.analytics.Analytics;

import bankcards.BankCardsInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.bankcard.cabinet.BankCardMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CabinetBankCardsViewModel_Factory implements Provider {
  // Providers are stored rather than values, so dependencies are resolved at each get(), not when
  // the factory is created.
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<BankCardsInteractor> bankCardsInteractorProvider;

  private final Provider<BankCardMapper> bankCardMapperProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  // No null checks: a null provider fails only when get() is next called.
  public CabinetBankCardsViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<BankCardsInteractor> bankCardsInteractorProvider,
      Provider<BankCardMapper> bankCardMapperProvider, Provider<Exchanger> exchangerProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.bankCardsInteractorProvider = bankCardsInteractorProvider;
    this.bankCardMapperProvider = bankCardMapperProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  // Calls the providers from app through analytics in argument order; an exception from any of
  // them stops construction and skips the rest.
  @Override
  public CabinetBankCardsViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), bankCardsInteractorProvider.get(), bankCardMapperProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), analyticsProvider.get());
  }

  // Equivalent to the constructor; each call returns a fresh, independent factory.
  public static CabinetBankCardsViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<BankCardsInteractor> bankCardsInteractorProvider,
      Provider<BankCardMapper> bankCardMapperProvider, Provider<Exchanger> exchangerProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Analytics> analyticsProvider) {
    return new CabinetBankCardsViewModel_Factory(appProvider, navProvider, bankCardsInteractorProvider, bankCardMapperProvider, exchangerProvider, dmPreferencesProvider, analyticsProvider);
  }

  // Builds the view model directly from ready dependencies, bypassing the providers entirely.
  public static CabinetBankCardsViewModel newInstance(Application app, Navigator nav,
      BankCardsInteractor bankCardsInteractor, BankCardMapper bankCardMapper,
      Exchanger exchanger, AppPreferences dmPreferences, Analytics analytics) {
    return new CabinetBankCardsViewModel(app, nav, bankCardsInteractor, bankCardMapper, exchanger, dmPreferences, analytics);
  }
}
