/*
 * Builds RateOrderDelegate instances from six Providers: application, orders interactor, auth
 * state interactor, preferences, analytics and navigator. The constructor and create() store the
 * providers without reading them. get() fetches one value from each, left to right, and passes
 * them to newInstance, which calls the constructor, so each get() returns a new delegate. Unlike
 * the survey delegate factory, it takes no Exchanger.
 */
package ru.melvilor.dmbonus.presentation.orders.orderrate;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import auth.AuthStateInteractor;

import orders.OrdersInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.nav.Navigator;

public final class RateOrderDelegate_Factory implements Provider<RateOrderDelegate> {
  private final Provider<Application> appProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  /**
   * Supplies the AppPreferences passed fourth to the constructor.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  public RateOrderDelegate_Factory(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  @Override
  public RateOrderDelegate get() {
    // A provider that throws stops the call before the delegate exists. Nothing is cached between
    // calls.
    return newInstance(appProvider.get(), ordersInteractorProvider.get(), authStateInteractorProvider.get(), dmPreferencesProvider.get(), analyticsProvider.get(), navProvider.get());
  }

  public static RateOrderDelegate_Factory create(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    // Same as the constructor; no provider is read here.
    return new RateOrderDelegate_Factory(appProvider, ordersInteractorProvider, authStateInteractorProvider, dmPreferencesProvider, analyticsProvider, navProvider);
  }

  public static RateOrderDelegate newInstance(Application app, OrdersInteractor ordersInteractor,
      AuthStateInteractor authStateInteractor, AppPreferences dmPreferences, Analytics analytics,
      Navigator nav) {
    // Takes ready values directly; get() ends here as well.
    return new RateOrderDelegate(app, ordersInteractor, authStateInteractor, dmPreferences, analytics, nav);
  }
}
