package ru.melvilor.dmbonus.presentation.reasonordercancellation;

import android.app.Application;

import navigation.Navigator;

import orders.OrdersInteractor;

import pw.a_2;

public final class ReasonOrderCancellationViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<OrdersInteractor> ordersInteractorProvider;

  private final a_2<Navigator> navProvider;

  public ReasonOrderCancellationViewModel_Factory(a_2<Application> appProvider,
      a_2<OrdersInteractor> ordersInteractorProvider, a_2<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ReasonOrderCancellationViewModel get() {
    return newInstance(appProvider.get(), ordersInteractorProvider.get(), navProvider.get());
  }

  public static ReasonOrderCancellationViewModel_Factory create(a_2<Application> appProvider,
      a_2<OrdersInteractor> ordersInteractorProvider, a_2<Navigator> navProvider) {
    return new ReasonOrderCancellationViewModel_Factory(appProvider, ordersInteractorProvider, navProvider);
  }

  /**
   * Arguments go to the constructor in the order app, ordersInteractor, nav. Keep it in step with
   * ReasonOrderCancellationViewModel's constructor.
   */
  public static ReasonOrderCancellationViewModel newInstance(Application app,
      OrdersInteractor ordersInteractor, Navigator nav) {
    return new ReasonOrderCancellationViewModel(app, ordersInteractor, nav);
  }
}
