/*
 * Builds OrderSurveyItemDelegate instances from seven Providers: application, orders interactor,
 * auth state interactor, preferences, analytics, navigator and exchanger. The constructor and
 * create() only keep the providers. get() fetches one value from each and hands them to
 * newInstance, which calls the constructor, so each get() gives a new delegate. It takes the same
 * first six dependencies as RateOrderDelegate_Factory, plus an Exchanger.
 */
package ru.melvilor.dmbonus.presentation.orders.orderrate;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import auth.AuthStateInteractor;

import orders.OrdersInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.exchanger.Exchanger;

public final class OrderSurveyItemDelegate_Factory implements Provider<OrderSurveyItemDelegate> {
  private final Provider<Application> appProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  /**
   * Auth state is a dependency here and in the rate delegate, but not in OrderMiniDelegate, which
   * receives both delegates instead.
   */
  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Supplies the seventh and last constructor argument.
   */
  private final Provider<Exchanger> exchangerProvider;

  public OrderSurveyItemDelegate_Factory(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider) {
    this.appProvider = appProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public OrderSurveyItemDelegate get() {
    // Values are fetched left to right in constructor order on every call. If one provider throws,
    // the later ones are not asked and no delegate is made.
    return newInstance(appProvider.get(), ordersInteractorProvider.get(), authStateInteractorProvider.get(), dmPreferencesProvider.get(), analyticsProvider.get(), navProvider.get(), exchangerProvider.get());
  }

  public static OrderSurveyItemDelegate_Factory create(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider) {
    // Same as the constructor; no provider is read here.
    return new OrderSurveyItemDelegate_Factory(appProvider, ordersInteractorProvider, authStateInteractorProvider, dmPreferencesProvider, analyticsProvider, navProvider, exchangerProvider);
  }

  public static OrderSurveyItemDelegate newInstance(Application app,
      OrdersInteractor ordersInteractor, AuthStateInteractor authStateInteractor,
      AppPreferences dmPreferences, Analytics analytics, Navigator nav, Exchanger exchanger) {
    // Takes ready values directly; get() ends here as well.
    return new OrderSurveyItemDelegate(app, ordersInteractor, authStateInteractor, dmPreferences, analytics, nav, exchanger);
  }
}
