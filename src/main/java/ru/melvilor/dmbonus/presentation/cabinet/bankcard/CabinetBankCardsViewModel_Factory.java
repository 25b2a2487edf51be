package ru.melvilor.dmbonus.presentation.cabinet.bankcard;

import android.app.Application;

import ru.melvilor.dmbonus.analytics.Analytics;

import bankcards.BankCardsInteractor;

import exchanger.Exchanger;

import navigation.Navigator;

import preferences.DmPreferences;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.bankcard.cabinet.BankCardMapper;

/**
 * Builds CabinetBankCardsViewModel from seven stored sources, one per constructor parameter. The
 * argument order in get and newInstance must match the ViewModel constructor exactly.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CabinetBankCardsViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<BankCardsInteractor> bankCardsInteractorProvider;

  private final a_2<BankCardMapper> bankCardMapperProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<Analytics> analyticsProvider;

  // Only stores the sources. Nothing is fetched until get() runs.
  public CabinetBankCardsViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<BankCardsInteractor> bankCardsInteractorProvider,
      a_2<BankCardMapper> bankCardMapperProvider, a_2<Exchanger> exchangerProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.bankCardsInteractorProvider = bankCardsInteractorProvider;
    this.bankCardMapperProvider = bankCardMapperProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  // Fetches all seven values on every call and returns a new ViewModel each time. Any exception
  // from a source propagates.
  @Override
  public CabinetBankCardsViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), bankCardsInteractorProvider.get(), bankCardMapperProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), analyticsProvider.get());
  }

  public static CabinetBankCardsViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<BankCardsInteractor> bankCardsInteractorProvider,
      a_2<BankCardMapper> bankCardMapperProvider, a_2<Exchanger> exchangerProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Analytics> analyticsProvider) {
    return new CabinetBankCardsViewModel_Factory(appProvider, navProvider, bankCardsInteractorProvider, bankCardMapperProvider, exchangerProvider, dmPreferencesProvider, analyticsProvider);
  }

  // Builds the ViewModel from explicit instances, bypassing the stored sources.
  public static CabinetBankCardsViewModel newInstance(Application app, Navigator nav,
      BankCardsInteractor bankCardsInteractor, BankCardMapper bankCardMapper,
      Exchanger exchanger, DmPreferences dmPreferences, Analytics analytics) {
    return new CabinetBankCardsViewModel(app, nav, bankCardsInteractor, bankCardMapper, exchanger, dmPreferences, analytics);
  }
}
