/*
 * Builds OrderNativePayViewModel instances from nine Providers matching its constructor:
 * application, orders interactor, basket-total mapper, navigator, payment interactor, analytics,
 * exchanger, and the Google Pay and Samsung Pay interactors. The constructor and create() only
 * store these providers, and nothing is fetched until get(). get() asks each provider for a value
 * and passes the values to newInstance. newInstance calls the constructor, so every get() returns
 * a new view model.
 */
package ru.melvilor.dmbonus.presentation.orders.orderpay;

import android.app.Application;

import orders.OrdersInteractor;

import javax.inject.Provider;

import payment.PaymentInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import googlepay.GooglePayInteractor;

import samsungpay.SamsungPayInteractor;

import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemStateMapper;

public final class OrderNativePayViewModel_Factory implements Provider<OrderNativePayViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  /**
   * Typed BasketTotalItemStateMapper. Its value is the third constructor argument, between the
   * orders interactor and the navigator.
   */
  private final Provider<BasketTotalItemStateMapper> totalItemStateMapperProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<GooglePayInteractor> googlePayInteractorProvider;

  /**
   * Last provider. Both wallet interactors are fetched on every get(), whichever payment path the
   * view model later takes.
   */
  private final Provider<SamsungPayInteractor> samsungPayInteractorProvider;

  public OrderNativePayViewModel_Factory(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<BasketTotalItemStateMapper> totalItemStateMapperProvider,
      Provider<Navigator> navProvider, Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<Exchanger> exchangerProvider,
      Provider<GooglePayInteractor> googlePayInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider) {
    this.appProvider = appProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.totalItemStateMapperProvider = totalItemStateMapperProvider;
    this.navProvider = navProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.exchangerProvider = exchangerProvider;
    this.googlePayInteractorProvider = googlePayInteractorProvider;
    this.samsungPayInteractorProvider = samsungPayInteractorProvider;
  }

  @Override
  public OrderNativePayViewModel get() {
    // The nine provider calls run left to right in constructor order. An exception from any of
    // them stops construction before the view model exists, and providers after the failing one
    // are not asked.
    return newInstance(appProvider.get(), ordersInteractorProvider.get(), totalItemStateMapperProvider.get(), navProvider.get(), paymentInteractorProvider.get(), analyticsProvider.get(), exchangerProvider.get(), googlePayInteractorProvider.get(), samsungPayInteractorProvider.get());
  }

  public static OrderNativePayViewModel_Factory create(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<BasketTotalItemStateMapper> totalItemStateMapperProvider,
      Provider<Navigator> navProvider, Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<Exchanger> exchangerProvider,
      Provider<GooglePayInteractor> googlePayInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider) {
    // Stores the providers unread, so a slow or failing dependency only surfaces when get() is
    // first called.
    return new OrderNativePayViewModel_Factory(appProvider, ordersInteractorProvider, totalItemStateMapperProvider, navProvider, paymentInteractorProvider, analyticsProvider, exchangerProvider, googlePayInteractorProvider, samsungPayInteractorProvider);
  }

  public static OrderNativePayViewModel newInstance(Application app,
      OrdersInteractor ordersInteractor, BasketTotalItemStateMapper totalItemStateMapper,
      Navigator nav, PaymentInteractor paymentInteractor, Analytics analytics, Exchanger exchanger,
      GooglePayInteractor googlePayInteractor, SamsungPayInteractor samsungPayInteractor) {
    // Direct path for callers that already hold the nine values. get() ends here too, so the
    // argument order in this one call must match the constructor.
    return new OrderNativePayViewModel(app, ordersInteractor, totalItemStateMapper, nav, paymentInteractor, analytics, exchanger, googlePayInteractor, samsungPayInteractor);
  }
}
