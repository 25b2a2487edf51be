/*
 * Creates CabinetBonusViewModelNew objects for Dagger from six providers: Application, Navigator,
 * LoyaltyCardMapper, LoyaltyInteractor, Exchanger and AppPreferences. The constructor and create
 * only keep the providers. Each call to get calls every provider once and passes the values to
 * newInstance, which builds a new view model with new.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import loyalty.LoyaltyInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.loyality.LoyaltyCardMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CabinetBonusViewModelNew_Factory implements Provider<CabinetBonusViewModelNew> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LoyaltyCardMapper> loyaltyCardMapperProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  // Supplies the AppPreferences value that becomes the constructor's last argument, named
  // dmPreferences there.
  private final Provider<AppPreferences> dmPreferencesProvider;

  // Stores the six providers without calling them, so no dependency is looked up before get runs.
  public CabinetBonusViewModelNew_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoyaltyCardMapper> loyaltyCardMapperProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider, Provider<Exchanger> exchangerProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.loyaltyCardMapperProvider = loyaltyCardMapperProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public CabinetBonusViewModelNew get() {
    // The mapper comes before the loyalty interactor here, the reverse of
    // CabinetBonusViewModel_Factory in the same package, and the sixth value is AppPreferences
    // rather than a LogoutInteractor.
    return newInstance(appProvider.get(), navProvider.get(), loyaltyCardMapperProvider.get(), loyaltyInteractorProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get());
  }

  // Static form of the constructor, taking the same six providers in the same order.
  public static CabinetBonusViewModelNew_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoyaltyCardMapper> loyaltyCardMapperProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider) {
    return new CabinetBonusViewModelNew_Factory(appProvider, navProvider, loyaltyCardMapperProvider, loyaltyInteractorProvider, exchangerProvider, dmPreferencesProvider);
  }

  // Takes ready instances directly and skips the providers. This variant needs AppPreferences and
  // no logout interactor.
  public static CabinetBonusViewModelNew newInstance(Application app, Navigator nav,
      LoyaltyCardMapper loyaltyCardMapper, LoyaltyInteractor loyaltyInteractor,
      Exchanger exchanger, AppPreferences dmPreferences) {
    return new CabinetBonusViewModelNew(app, nav, loyaltyCardMapper, loyaltyInteractor, exchanger, dmPreferences);
  }
}
