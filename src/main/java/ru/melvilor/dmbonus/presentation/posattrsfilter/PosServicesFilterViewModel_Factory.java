/*
 * Builds PosServicesFilterViewModel instances from providers of the Application, the Exchanger and
 * the Navigator. The constructor and create only store the providers. get resolves them in that
 * order and passes the values to newInstance, which calls the view model constructor directly.
 * Note that the Exchanger comes before the Navigator here, unlike PosServicesDelegate_Factory.
 */
package ru.melvilor.dmbonus.presentation.posattrsfilter;

import android.app.Application;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class PosServicesFilterViewModel_Factory implements Provider<PosServicesFilterViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  public PosServicesFilterViewModel_Factory(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
  }

  @Override
  public PosServicesFilterViewModel get() {
    // A new view model is built on every call. The three dependencies are looked up again each
    // time rather than cached in the factory.
    return newInstance(appProvider.get(), exchangerProvider.get(), navProvider.get());
  }

  public static PosServicesFilterViewModel_Factory create(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider) {
    return new PosServicesFilterViewModel_Factory(appProvider, exchangerProvider, navProvider);
  }

  public static PosServicesFilterViewModel newInstance(Application app, Exchanger exchanger,
      Navigator nav) {
    // Callers can use this to build a view model by hand with already-resolved dependencies,
    // bypassing the providers.
    return new PosServicesFilterViewModel(app, exchanger, nav);
  }
}
