/*
 * Supplies a second MyOrdersPagesDelegate as a javax.inject.Provider, built by the container
 * module's provideHistoryMyOrdersDelegate method from eleven dependencies. The constructor stores
 * the module and one provider per dependency without resolving any of them. Each get() resolves
 * every provider and hands the values to the static provideHistoryMyOrdersDelegate, which calls
 * the module and rejects a null result. The type and dependency set match the active-orders
 * factory, but the last two arguments are ordered logoutInteractor then analytics.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders;

import android.app.Application;

import auth.LogoutInteractor;

import java.util.Objects;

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

public final class MyOrdersContainerModule_ProvideHistoryMyOrdersDelegateFactory implements Provider<MyOrdersPagesDelegate> {
  /**
   * Module instance whose provideHistoryMyOrdersDelegate builds the delegate; the same object is
   * reused on every get().
   */
  private final MyOrdersContainerModule module;

  /**
   * Provider fields hold suppliers, not values, so each dependency is fetched only when get()
   * runs.
   */
  private final Provider<Application> appProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<MyOrdersItemMapper> myOrdersItemMapperProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<GooglePayInteractor> googlePayInteractorProvider;

  private final Provider<SamsungPayInteractor> samsungPayInteractorProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Declared before analyticsProvider, and every parameter list in this class keeps
   * logoutInteractor ahead of analytics, the reverse of the active-orders factory.
   */
  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  public MyOrdersContainerModule_ProvideHistoryMyOrdersDelegateFactory(
      MyOrdersContainerModule module, Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<MyOrdersItemMapper> myOrdersItemMapperProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<GooglePayInteractor> googlePayInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider, Provider<Navigator> navProvider,
      Provider<LogoutInteractor> logoutInteractorProvider, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.exchangerProvider = exchangerProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.myOrdersItemMapperProvider = myOrdersItemMapperProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.googlePayInteractorProvider = googlePayInteractorProvider;
    this.samsungPayInteractorProvider = samsungPayInteractorProvider;
    this.navProvider = navProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MyOrdersPagesDelegate get() {
    // Each call resolves all eleven providers and passes them in the order of the module method's
    // parameters; a new resolution happens on every call, since nothing is cached here.
    return provideHistoryMyOrdersDelegate(module, appProvider.get(), exchangerProvider.get(), ordersInteractorProvider.get(), myOrdersItemMapperProvider.get(), basketRepositoryProvider.get(), paymentInteractorProvider.get(), googlePayInteractorProvider.get(), samsungPayInteractorProvider.get(), navProvider.get(), logoutInteractorProvider.get(), analyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters, including the
   * logoutInteractor-before-analytics order.
   */
  public static MyOrdersContainerModule_ProvideHistoryMyOrdersDelegateFactory create(
      MyOrdersContainerModule module, Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<MyOrdersItemMapper> myOrdersItemMapperProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<GooglePayInteractor> googlePayInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider, Provider<Navigator> navProvider,
      Provider<LogoutInteractor> logoutInteractorProvider, Provider<Analytics> analyticsProvider) {
    return new MyOrdersContainerModule_ProvideHistoryMyOrdersDelegateFactory(module, appProvider, exchangerProvider, ordersInteractorProvider, myOrdersItemMapperProvider, basketRepositoryProvider, paymentInteractorProvider, googlePayInteractorProvider, samsungPayInteractorProvider, navProvider, logoutInteractorProvider, analyticsProvider);
  }

  /**
   * Callable directly with resolved values; the module method builds the delegate and this wrapper
   * only checks that the result is not null.
   */
  public static MyOrdersPagesDelegate provideHistoryMyOrdersDelegate(
      MyOrdersContainerModule instance, Application app, Exchanger exchanger,
      OrdersInteractor ordersInteractor, MyOrdersItemMapper myOrdersItemMapper,
      BasketRepository basketRepository, PaymentInteractor paymentInteractor,
      GooglePayInteractor googlePayInteractor, SamsungPayInteractor samsungPayInteractor,
      Navigator nav, LogoutInteractor logoutInteractor, Analytics analytics) {
    MyOrdersPagesDelegate delegate = instance.provideHistoryMyOrdersDelegate(app, exchanger, ordersInteractor, myOrdersItemMapper, basketRepository, paymentInteractor, googlePayInteractor, samsungPayInteractor, nav, logoutInteractor, analytics);
    // A null return from the module method surfaces as a NullPointerException at get() time
    // instead of reaching the caller.
    Objects.requireNonNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return delegate;
  }
}
