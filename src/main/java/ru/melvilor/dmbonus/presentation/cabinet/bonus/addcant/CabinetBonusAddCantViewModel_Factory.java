/*
 * Creates CabinetBonusAddCantViewModel objects for Dagger from an Application provider and a
 * Navigator provider. The instance method get reads both providers and hands the values to
 * newInstance, which calls the constructor, so each get yields a fresh view model.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.addcant;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CabinetBonusAddCantViewModel_Factory implements Provider<CabinetBonusAddCantViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  public CabinetBonusAddCantViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public CabinetBonusAddCantViewModel get() {
    // Application is fetched before Navigator, matching the constructor's parameter order.
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static CabinetBonusAddCantViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    return new CabinetBonusAddCantViewModel_Factory(appProvider, navProvider);
  }

  public static CabinetBonusAddCantViewModel newInstance(Application app, Navigator nav) {
    return new CabinetBonusAddCantViewModel(app, nav);
  }
}
