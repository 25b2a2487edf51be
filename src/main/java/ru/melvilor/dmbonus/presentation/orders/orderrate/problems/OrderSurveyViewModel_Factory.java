/*
 * Builds OrderSurveyViewModel instances from four javax.inject providers. The constructor and
 * create only store the providers. Each get call then pulls an application, navigator, orders
 * interactor and exchanger from them and passes them to newInstance, which calls the view model
 * constructor.
 */
package ru.melvilor.dmbonus.presentation.orders.orderrate.problems;

import android.app.Application;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import orders.OrdersInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderSurveyViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  public OrderSurveyViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<Exchanger> exchangerProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public OrderSurveyViewModel get() {
    // Each call resolves all four providers again, left to right, and returns a new view model.
    // Whether the dependencies themselves are shared depends on those providers.
    return newInstance(appProvider.get(), navProvider.get(), ordersInteractorProvider.get(), exchangerProvider.get());
  }

  public static OrderSurveyViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<Exchanger> exchangerProvider) {
    return new OrderSurveyViewModel_Factory(appProvider, navProvider, ordersInteractorProvider, exchangerProvider);
  }

  // Skips the providers, so a caller that already holds resolved objects can build the view model
  // directly.
  public static OrderSurveyViewModel newInstance(Application app, Navigator nav,
      OrdersInteractor ordersInteractor, Exchanger exchanger) {
    return new OrderSurveyViewModel(app, nav, ordersInteractor, exchanger);
  }
}
