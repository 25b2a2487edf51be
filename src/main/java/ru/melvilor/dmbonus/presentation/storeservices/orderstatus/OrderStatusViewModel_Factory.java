/*
 * Builds OrderStatusViewModel instances from four providers: Application, Navigator,
 * OrdersInteractor and StoreServicesInteractor. The factory holds only the providers. Each get()
 * call resolves all four and hands them to newInstance, which calls the constructor. A new view
 * model is therefore made on every call, while each dependency's lifetime stays with its provider.
 */
package ru.melvilor.dmbonus.presentation.storeservices.orderstatus;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.domain.orders.OrdersInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor;

public final class OrderStatusViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<StoreServicesInteractor> storeServicesInteractorProvider;

  public OrderStatusViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.storeServicesInteractorProvider = storeServicesInteractorProvider;
  }

  @Override
  public OrderStatusViewModel get() {
    // Argument order must match newInstance: app, nav, orders interactor, then store-services
    // interactor. The two interactors have different types, so swapping them would not compile.
    return newInstance(appProvider.get(), navProvider.get(), ordersInteractorProvider.get(), storeServicesInteractorProvider.get());
  }

  public static OrderStatusViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider) {
    return new OrderStatusViewModel_Factory(appProvider, navProvider, ordersInteractorProvider, storeServicesInteractorProvider);
  }

  /**
   * Static, so it can be called with dependencies that are already resolved and without any
   * factory instance.
   */
  public static OrderStatusViewModel newInstance(Application app, Navigator nav,
      OrdersInteractor ordersInteractor, StoreServicesInteractor storeServicesInteractor) {
    return new OrderStatusViewModel(app, nav, ordersInteractor, storeServicesInteractor);
  }
}
