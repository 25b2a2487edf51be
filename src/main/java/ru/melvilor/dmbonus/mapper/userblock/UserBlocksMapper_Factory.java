/*
 * Builds UserBlocksMapper objects from four providers: the Application, a Navigator, an
 * AuthStateInteractor and zx.Analytics. The providers are only stored at construction. get()
 * queries all four in that order and hands the values to newInstance(), which passes them to the
 * UserBlocksMapper constructor in the same order. Each get() returns a new mapper, so state held
 * inside one mapper is not seen by another.
 */
package ru.melvilor.dmbonus.mapper.userblock;

import gy.AuthStateInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

public final class UserBlocksMapper_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<android.app.Application> appProvider;

  private final javax.inject.Provider<Navigator> navProvider;

  private final javax.inject.Provider<AuthStateInteractor> authStateInteractorProvider;

  private final javax.inject.Provider<zx.Analytics> analyticsProvider;

  public UserBlocksMapper_Factory(javax.inject.Provider<android.app.Application> appProvider,
      javax.inject.Provider<Navigator> navProvider,
      javax.inject.Provider<AuthStateInteractor> authStateInteractorProvider,
      javax.inject.Provider<zx.Analytics> analyticsProvider) {
    // No provider is checked for null here, so a null one fails only when get() is reached.
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static UserBlocksMapper_Factory create(javax.inject.Provider<android.app.Application> appProvider,
      javax.inject.Provider<Navigator> navProvider,
      javax.inject.Provider<AuthStateInteractor> authStateInteractorProvider,
      javax.inject.Provider<zx.Analytics> analyticsProvider) {
    return new UserBlocksMapper_Factory(appProvider, navProvider, authStateInteractorProvider, analyticsProvider);
  }

  public static UserBlocksMapper newInstance(android.app.Application app, Navigator nav,
      AuthStateInteractor authStateInteractor,
      zx.Analytics analytics) {
    return new UserBlocksMapper(app, nav, authStateInteractor, analytics);
  }

  @Override
  public UserBlocksMapper get() {
    return newInstance(appProvider.get(), navProvider.get(), authStateInteractorProvider.get(), analyticsProvider.get());
  }
}
