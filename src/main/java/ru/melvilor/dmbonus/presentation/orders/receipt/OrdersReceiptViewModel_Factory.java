/*
 * Builds OrdersReceiptViewModel instances from five javax.inject providers: application, orders
 * interactor, navigator, exchanger and a BasketTotalItemStateMapper. The constructor and create
 * only keep the providers. Each get resolves all five and hands them to newInstance, which calls
 * the view model constructor in that same order.
 */
package ru.melvilor.dmbonus.presentation.orders.receipt;

import android.app.Application;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import orders.OrdersInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemStateMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrdersReceiptViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  // Supplies the BasketTotalItemStateMapper imported from the ui.baskettotal package; get resolves
  // it last and passes it fifth to newInstance.
  private final Provider<BasketTotalItemStateMapper> basketItemTotalStateMapperProvider;

  public OrdersReceiptViewModel_Factory(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider, Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<BasketTotalItemStateMapper> basketItemTotalStateMapperProvider) {
    this.appProvider = appProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.basketItemTotalStateMapperProvider = basketItemTotalStateMapperProvider;
  }

  @Override
  public OrdersReceiptViewModel get() {
    // Each call invokes every provider once and returns a new view model, so two calls give two
    // distinct instances even if the providers return shared dependencies.
    return newInstance(appProvider.get(), ordersInteractorProvider.get(), navProvider.get(), exchangerProvider.get(), basketItemTotalStateMapperProvider.get());
  }

  public static OrdersReceiptViewModel_Factory create(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider, Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<BasketTotalItemStateMapper> basketItemTotalStateMapperProvider) {
    return new OrdersReceiptViewModel_Factory(appProvider, ordersInteractorProvider, navProvider, exchangerProvider, basketItemTotalStateMapperProvider);
  }

  public static OrdersReceiptViewModel newInstance(Application app,
      OrdersInteractor ordersInteractor, Navigator nav, Exchanger exchanger,
      BasketTotalItemStateMapper basketItemTotalStateMapper) {
    // Unlike get, this takes already-resolved objects and never touches the providers.
    return new OrdersReceiptViewModel(app, ordersInteractor, nav, exchanger, basketItemTotalStateMapper);
  }
}
