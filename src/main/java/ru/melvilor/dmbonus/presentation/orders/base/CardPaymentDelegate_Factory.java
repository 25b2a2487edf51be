package ru.melvilor.dmbonus.presentation.orders.base;

import android.app.Application;

import exchanger.Exchanger;

import navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import orders.OrdersInteractor;

import payment.PaymentInteractor;

import pw.a_2;

/**
 * Builds a new CardPaymentDelegate on every get(), from nine providers; nothing is cached between
 * calls.
 */
public final class CardPaymentDelegate_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<OrdersInteractor> ordersInteractorProvider;

  private final a_2<PaymentInteractor> paymentInteractorProvider;

  /**
   * The four Function0<Unit> providers share one type. Only their position tells progress,
   * success, error and payed apart. Swapping two still compiles but wires the wrong callback.
   */
  private final a_2<Function0<Unit>> progressProvider;

  private final a_2<Function0<Unit>> successProvider;

  private final a_2<Function0<Unit>> errorProvider;

  private final a_2<Function0<Unit>> payedProvider;

  private final a_2<Navigator> navProvider;

  public CardPaymentDelegate_Factory(a_2<Application> appProvider,
      a_2<Exchanger> exchangerProvider, a_2<OrdersInteractor> ordersInteractorProvider,
      a_2<PaymentInteractor> paymentInteractorProvider,
      a_2<Function0<Unit>> progressProvider, a_2<Function0<Unit>> successProvider,
      a_2<Function0<Unit>> errorProvider, a_2<Function0<Unit>> payedProvider,
      a_2<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.exchangerProvider = exchangerProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.progressProvider = progressProvider;
    this.successProvider = successProvider;
    this.errorProvider = errorProvider;
    this.payedProvider = payedProvider;
    this.navProvider = navProvider;
  }

  @Override
  public CardPaymentDelegate get() {
    // Arguments are evaluated left to right, so the providers are read in exactly this order on
    // each call.
    return newInstance(appProvider.get(), exchangerProvider.get(), ordersInteractorProvider.get(), paymentInteractorProvider.get(), progressProvider.get(), successProvider.get(), errorProvider.get(), payedProvider.get(), navProvider.get());
  }

  public static CardPaymentDelegate_Factory create(a_2<Application> appProvider,
      a_2<Exchanger> exchangerProvider, a_2<OrdersInteractor> ordersInteractorProvider,
      a_2<PaymentInteractor> paymentInteractorProvider,
      a_2<Function0<Unit>> progressProvider, a_2<Function0<Unit>> successProvider,
      a_2<Function0<Unit>> errorProvider, a_2<Function0<Unit>> payedProvider,
      a_2<Navigator> navProvider) {
    return new CardPaymentDelegate_Factory(appProvider, exchangerProvider, ordersInteractorProvider, paymentInteractorProvider, progressProvider, successProvider, errorProvider, payedProvider, navProvider);
  }

  /**
   * The callbacks are handed on as given; this method neither invokes nor checks them. Argument
   * order must match the constructor's.
   */
  public static CardPaymentDelegate newInstance(Application app, Exchanger exchanger,
      OrdersInteractor ordersInteractor, PaymentInteractor paymentInteractor,
      Function0<Unit> progress, Function0<Unit> success, Function0<Unit> error,
      Function0<Unit> payed, Navigator nav) {
    return new CardPaymentDelegate(app, exchanger, ordersInteractor, paymentInteractor, progress, success, error, payed, nav);
  }
}
