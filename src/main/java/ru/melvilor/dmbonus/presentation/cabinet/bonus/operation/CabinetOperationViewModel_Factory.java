package ru.melvilor.dmbonus.presentation.cabinet.bonus.operation;

import android.app.Application;

import exchange.Exchanger;

import navigation.Navigator;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.loyality.LoyaltyCardMapper;

/**
 * Builds a CabinetOperationViewModel from four a_2 sources. The sources are stored as given and
 * none is read until get() runs.
 */
public final class CabinetOperationViewModel_Factory implements a_2<CabinetOperationViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<LoyaltyCardMapper> loyaltyCardMapperProvider;

  public CabinetOperationViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<Exchanger> exchangerProvider,
      a_2<LoyaltyCardMapper> loyaltyCardMapperProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.loyaltyCardMapperProvider = loyaltyCardMapperProvider;
  }

  @Override
  public CabinetOperationViewModel get() {
    // Calls get() on every source each time and always constructs a new view model. The argument
    // order must match the CabinetOperationViewModel constructor.
    return newInstance(appProvider.get(), navProvider.get(), exchangerProvider.get(), loyaltyCardMapperProvider.get());
  }

  public static CabinetOperationViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<Exchanger> exchangerProvider,
      a_2<LoyaltyCardMapper> loyaltyCardMapperProvider) {
    return new CabinetOperationViewModel_Factory(appProvider, navProvider, exchangerProvider, loyaltyCardMapperProvider);
  }

  /**
   * Static, so a caller that already holds the four dependencies can build the view model without
   * a factory.
   */
  public static CabinetOperationViewModel newInstance(Application app, Navigator nav,
      Exchanger exchanger, LoyaltyCardMapper loyaltyCardMapper) {
    return new CabinetOperationViewModel(app, nav, exchanger, loyaltyCardMapper);
  }
}
