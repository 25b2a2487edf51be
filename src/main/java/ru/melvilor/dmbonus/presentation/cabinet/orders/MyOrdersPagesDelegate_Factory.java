/*
 * Constructs MyOrdersPagesDelegate directly through its constructor and acts as a
 * javax.inject.Provider for it. The constructor stores one provider for each of the delegate's
 * eleven constructor dependencies without resolving any. get() resolves all of them and passes
 * them to newInstance, which calls new MyOrdersPagesDelegate with the values in constructor order.
 * No module is involved, unlike the two module factories in this package. Here the mapper comes
 * last rather than fourth, because argument order follows the delegate's constructor, not the
 * module methods.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders;

import android.app.Application;

import logout.LogoutInteractor;

import orders.OrdersInteractor;

import basket.BasketRepository;

import javax.inject.Provider;

import payment.PaymentInteractor;

import samsungpay.SamsungPayInteractor;

import googlepay.GooglePayInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.myorderitem.MyOrdersItemMapper;

public final class MyOrdersPagesDelegate_Factory implements Provider<MyOrdersPagesDelegate> {
  /**
   * Fields hold providers rather than values, so no dependency is obtained until get() runs.
   */
  private final Provider<Application> appProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<GooglePayInteractor> googlePayInteractorProvider;

  private final Provider<SamsungPayInteractor> samsungPayInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  /**
   * Last in every parameter list of this class, matching its position in the MyOrdersPagesDelegate
   * constructor.
   */
  private final Provider<MyOrdersItemMapper> myOrdersItemMapperProvider;

  public MyOrdersPagesDelegate_Factory(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<GooglePayInteractor> googlePayInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<MyOrdersItemMapper> myOrdersItemMapperProvider) {
    this.appProvider = appProvider;
    this.exchangerProvider = exchangerProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.googlePayInteractorProvider = googlePayInteractorProvider;
    this.samsungPayInteractorProvider = samsungPayInteractorProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.myOrdersItemMapperProvider = myOrdersItemMapperProvider;
  }

  @Override
  public MyOrdersPagesDelegate get() {
    // Every call resolves all eleven providers and returns a new delegate; nothing is cached here.
    return newInstance(appProvider.get(), exchangerProvider.get(), ordersInteractorProvider.get(), basketRepositoryProvider.get(), paymentInteractorProvider.get(), googlePayInteractorProvider.get(), samsungPayInteractorProvider.get(), navProvider.get(), analyticsProvider.get(), logoutInteractorProvider.get(), myOrdersItemMapperProvider.get());
  }

  /**
   * Static counterpart of the constructor, with identical parameters in identical order.
   */
  public static MyOrdersPagesDelegate_Factory create(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<GooglePayInteractor> googlePayInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<MyOrdersItemMapper> myOrdersItemMapperProvider) {
    return new MyOrdersPagesDelegate_Factory(appProvider, exchangerProvider, ordersInteractorProvider, basketRepositoryProvider, paymentInteractorProvider, googlePayInteractorProvider, samsungPayInteractorProvider, navProvider, analyticsProvider, logoutInteractorProvider, myOrdersItemMapperProvider);
  }

  /**
   * Order is app, exchanger, ordersInteractor, basketRepository, paymentInteractor,
   * googlePayInteractor, samsungPayInteractor, nav, analytics, logoutInteractor,
   * myOrdersItemMapper, and it must match MyOrdersPagesDelegate's constructor exactly.
   */
  public static MyOrdersPagesDelegate newInstance(Application app, Exchanger exchanger,
      OrdersInteractor ordersInteractor, BasketRepository basketRepository,
      PaymentInteractor paymentInteractor, GooglePayInteractor googlePayInteractor,
      SamsungPayInteractor samsungPayInteractor, Navigator nav, Analytics analytics,
      LogoutInteractor logoutInteractor, MyOrdersItemMapper myOrdersItemMapper) {
    // No null check is needed, unlike the module factories, because a constructor call cannot
    // yield null.
    return new MyOrdersPagesDelegate(app, exchanger, ordersInteractor, basketRepository, paymentInteractor, googlePayInteractor, samsungPayInteractor, nav, analytics, logoutInteractor, myOrdersItemMapper);
  }
}
