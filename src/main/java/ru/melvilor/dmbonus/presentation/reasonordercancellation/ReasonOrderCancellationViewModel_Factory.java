/*
 * Builds ReasonOrderCancellationViewModel instances: get() asks each of three providers for an
 * application, an orders interactor and a navigator. newInstance then calls the constructor with
 * them. Static create and newInstance allow building the factory or the view model directly.
 */
package ru.melvilor.dmbonus.presentation.reasonordercancellation;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import orders.OrdersInteractor;

import javax.inject.Provider;

public final class ReasonOrderCancellationViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<Navigator> navProvider;

  public ReasonOrderCancellationViewModel_Factory(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider, Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ReasonOrderCancellationViewModel get() {
    // Every call constructs a new view model, passing the arguments in constructor order: app,
    // ordersInteractor, nav.
    return newInstance(appProvider.get(), ordersInteractorProvider.get(), navProvider.get());
  }

  public static ReasonOrderCancellationViewModel_Factory create(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider, Provider<Navigator> navProvider) {
    return new ReasonOrderCancellationViewModel_Factory(appProvider, ordersInteractorProvider, navProvider);
  }

  public static ReasonOrderCancellationViewModel newInstance(Application app,
      OrdersInteractor ordersInteractor, Navigator nav) {
    // Takes already-resolved values, so no provider is involved.
    return new ReasonOrderCancellationViewModel(app, ordersInteractor, nav);
  }
}
