/*
 * Creates CardPaymentDelegate instances from nine providers: the Application, Exchanger,
 * OrdersInteractor, PaymentInteractor, Navigator and four Function0<Unit> callbacks for progress,
 * success, error and payed. The constructor and create store the providers without resolving them;
 * get resolves all nine and passes them to newInstance, which calls the delegate constructor.
 */
package ru.melvilor.dmbonus.presentation.orders.base;

import android.app.Application;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import orders.OrdersInteractor;

import payment.PaymentInteractor;

import javax.inject.Provider;

public final class CardPaymentDelegate_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  /**
   * The four callback providers share the type Provider<Function0<Unit>>, so only their position
   * tells them apart; the compiler cannot catch two of them swapped.
   */
  private final Provider<Function0<Unit>> progressProvider;

  private final Provider<Function0<Unit>> successProvider;

  private final Provider<Function0<Unit>> errorProvider;

  private final Provider<Function0<Unit>> payedProvider;

  private final Provider<Navigator> navProvider;

  public CardPaymentDelegate_Factory(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<Function0<Unit>> progressProvider, Provider<Function0<Unit>> successProvider,
      Provider<Function0<Unit>> errorProvider, Provider<Function0<Unit>> payedProvider,
      Provider<Navigator> navProvider) {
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
    // Resolves every provider once per call, left to right, so each delegate gets whatever
    // services and callbacks the providers return at that moment, and no delegate is reused.
    return newInstance(appProvider.get(), exchangerProvider.get(), ordersInteractorProvider.get(), paymentInteractorProvider.get(), progressProvider.get(), successProvider.get(), errorProvider.get(), payedProvider.get(), navProvider.get());
  }

  public static CardPaymentDelegate_Factory create(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<Function0<Unit>> progressProvider, Provider<Function0<Unit>> successProvider,
      Provider<Function0<Unit>> errorProvider, Provider<Function0<Unit>> payedProvider,
      Provider<Navigator> navProvider) {
    // Argument order here must mirror the constructor exactly, since swapping progress, success,
    // error or payed would still compile.
    return new CardPaymentDelegate_Factory(appProvider, exchangerProvider, ordersInteractorProvider, paymentInteractorProvider, progressProvider, successProvider, errorProvider, payedProvider, navProvider);
  }

  public static CardPaymentDelegate newInstance(Application app, Exchanger exchanger,
      OrdersInteractor ordersInteractor, PaymentInteractor paymentInteractor,
      Function0<Unit> progress, Function0<Unit> success, Function0<Unit> error,
      Function0<Unit> payed, Navigator nav) {
    // The same positional rule holds for the delegate constructor: progress, success, error, payed
    // in that order.
    return new CardPaymentDelegate(app, exchanger, ordersInteractor, paymentInteractor, progress, success, error, payed, nav);
  }
}
