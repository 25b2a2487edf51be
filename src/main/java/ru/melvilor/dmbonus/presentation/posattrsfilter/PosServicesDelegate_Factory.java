/*
 * Builds PosServicesDelegate objects from providers of the Application, the Navigator and the
 * Exchanger. get resolves the three providers in that order and passes the results to newInstance,
 * which calls the delegate's constructor. create only wraps the constructor. Each get call yields
 * a new delegate, so callers that receive this factory as a provider get a separate delegate on
 * every request.
 */
package ru.melvilor.dmbonus.presentation.posattrsfilter;

import android.app.Application;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class PosServicesDelegate_Factory implements Provider<PosServicesDelegate> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  public PosServicesDelegate_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public PosServicesDelegate get() {
    // Each call creates a new delegate, so state held inside one delegate is not shared with
    // delegates from later calls.
    return newInstance(appProvider.get(), navProvider.get(), exchangerProvider.get());
  }

  public static PosServicesDelegate_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider) {
    return new PosServicesDelegate_Factory(appProvider, navProvider, exchangerProvider);
  }

  public static PosServicesDelegate newInstance(Application app, Navigator nav,
      Exchanger exchanger) {
    // The order here is Application, Navigator, Exchanger. PosServicesFilterViewModel takes the
    // same dependencies in a different order.
    return new PosServicesDelegate(app, nav, exchanger);
  }
}
