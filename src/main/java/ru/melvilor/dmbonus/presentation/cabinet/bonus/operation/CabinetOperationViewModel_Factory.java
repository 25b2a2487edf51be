/*
 * Supplies CabinetOperationViewModel objects for injection. create() wraps four providers in a
 * factory. get() draws one value from each provider in constructor order and hands them to
 * newInstance(), which calls the view model constructor directly.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.operation;

import android.app.Application;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.loyality.LoyaltyCardMapper;

/**
 * Builds a CabinetOperationViewModel from four Provider sources. The sources are stored as given and
 * none is read until get() runs.
 */
public final class CabinetOperationViewModel_Factory implements Provider<CabinetOperationViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<LoyaltyCardMapper> loyaltyCardMapperProvider;

  public CabinetOperationViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
      Provider<LoyaltyCardMapper> loyaltyCardMapperProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.loyaltyCardMapperProvider = loyaltyCardMapperProvider;
  }

  @Override
  public CabinetOperationViewModel get() {
    // Every call queries all four providers again, so each get() yields a new view model. Whether
    // the dependencies themselves are shared depends on the providers passed in.
    return newInstance(appProvider.get(), navProvider.get(), exchangerProvider.get(), loyaltyCardMapperProvider.get());
  }

  public static CabinetOperationViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
      Provider<LoyaltyCardMapper> loyaltyCardMapperProvider) {
    return new CabinetOperationViewModel_Factory(appProvider, navProvider, exchangerProvider, loyaltyCardMapperProvider);
  }

  /**
   * Static, so a caller that already holds the four values can build the view model without any
   * Provider or factory instance.
   */
  public static CabinetOperationViewModel newInstance(Application app, Navigator nav,
      Exchanger exchanger, LoyaltyCardMapper loyaltyCardMapper) {
    return new CabinetOperationViewModel(app, nav, exchanger, loyaltyCardMapper);
  }
}
