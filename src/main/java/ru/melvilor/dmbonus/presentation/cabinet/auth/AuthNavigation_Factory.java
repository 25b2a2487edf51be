/*
 * Builds AuthNavigation objects from three javax.inject providers: the application, the navigator
 * and the exchanger. The constructor only stores the providers and resolves none of them. Each get
 * call pulls one value from every provider and returns a new AuthNavigation built from them.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

public final class AuthNavigation_Factory implements Provider<AuthNavigation> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  public AuthNavigation_Factory(Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public AuthNavigation get() {
    return newInstance(appProvider.get(), navProvider.get(), exchangerProvider.get());
  }

  public static AuthNavigation_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider) {
    return new AuthNavigation_Factory(appProvider, navProvider, exchangerProvider);
  }

  /**
   * get delegates here, so callers holding ready values can build an AuthNavigation without any
   * providers; arguments go in constructor order: application, navigator, exchanger.
   */
  public static AuthNavigation newInstance(Application app, Navigator nav, Exchanger exchanger) {
    return new AuthNavigation(app, nav, exchanger);
  }
}
