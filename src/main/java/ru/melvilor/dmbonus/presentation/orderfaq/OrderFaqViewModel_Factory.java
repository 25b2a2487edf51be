/*
 * Creates OrderFaqViewModel instances from an Application, an OrdersInteractor, an OrderFaqMapper
 * and a Navigator, each taken from its own provider.
 */
package ru.melvilor.dmbonus.presentation.orderfaq;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import orders.OrdersInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.orderfaq.OrderFaqMapper;

public final class OrderFaqViewModel_Factory implements Provider {
  /**
   * Providers are stored unresolved and read only in get, so nothing is fetched when the factory
   * is built.
   */
  private final Provider<Application> appProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<OrderFaqMapper> orderFaqMapperProvider;

  private final Provider<Navigator> navProvider;

  public OrderFaqViewModel_Factory(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<OrderFaqMapper> orderFaqMapperProvider, Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.orderFaqMapperProvider = orderFaqMapperProvider;
    this.navProvider = navProvider;
  }

  @Override
  public OrderFaqViewModel get() {
    // Asks each of the four providers once per call, in constructor order, and builds a new view
    // model every time.
    return newInstance(appProvider.get(), ordersInteractorProvider.get(), orderFaqMapperProvider.get(), navProvider.get());
  }

  public static OrderFaqViewModel_Factory create(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<OrderFaqMapper> orderFaqMapperProvider, Provider<Navigator> navProvider) {
    return new OrderFaqViewModel_Factory(appProvider, ordersInteractorProvider, orderFaqMapperProvider, navProvider);
  }

  /**
   * Parameter order must match the view model constructor; the four types all differ, so a
   * mismatch fails to compile.
   */
  public static OrderFaqViewModel newInstance(Application app, OrdersInteractor ordersInteractor,
      OrderFaqMapper orderFaqMapper, Navigator nav) {
    return new OrderFaqViewModel(app, ordersInteractor, orderFaqMapper, nav);
  }
}
