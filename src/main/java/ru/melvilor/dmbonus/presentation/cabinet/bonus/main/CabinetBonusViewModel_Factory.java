/*
 * Creates CabinetBonusViewModel objects for Dagger from six providers: Application, Navigator,
 * LoyaltyInteractor, LoyaltyCardMapper, LogoutInteractor and Exchanger. The constructor and create
 * only store them. Each call to get calls every provider once and passes the values to
 * newInstance. Because newInstance uses new, every get returns a separate view model.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main;

import android.app.Application;

import logout.LogoutInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import loyalty.LoyaltyInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.loyality.LoyaltyCardMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CabinetBonusViewModel_Factory implements Provider<CabinetBonusViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  private final Provider<LoyaltyCardMapper> loyaltyCardMapperProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  // Storing providers rather than values defers each dependency's lookup until a view model is
  // requested.
  public CabinetBonusViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<LoyaltyCardMapper> loyaltyCardMapperProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<Exchanger> exchangerProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.loyaltyCardMapperProvider = loyaltyCardMapperProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public CabinetBonusViewModel get() {
    // Values are fetched in parameter order, with the loyalty interactor ahead of the mapper.
    // CabinetBonusViewModelNew_Factory uses the reverse order.
    return newInstance(appProvider.get(), navProvider.get(), loyaltyInteractorProvider.get(), loyaltyCardMapperProvider.get(), logoutInteractorProvider.get(), exchangerProvider.get());
  }

  // Static twin of the constructor, with the same argument order.
  public static CabinetBonusViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<LoyaltyCardMapper> loyaltyCardMapperProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<Exchanger> exchangerProvider) {
    return new CabinetBonusViewModel_Factory(appProvider, navProvider, loyaltyInteractorProvider, loyaltyCardMapperProvider, logoutInteractorProvider, exchangerProvider);
  }

  // Lets callers that already hold the six dependencies build the view model without providers; it
  // needs a LogoutInteractor but no AppPreferences.
  public static CabinetBonusViewModel newInstance(Application app, Navigator nav,
      LoyaltyInteractor loyaltyInteractor, LoyaltyCardMapper loyaltyCardMapper,
      LogoutInteractor logoutInteractor, Exchanger exchanger) {
    return new CabinetBonusViewModel(app, nav, loyaltyInteractor, loyaltyCardMapper, logoutInteractor, exchanger);
  }
}
