/*
 * Builds CancelOrderAlertViewModel instances for a javax.inject dependency graph. It keeps one
 * Provider for each constructor argument: an application, an orders interactor and a navigator.
 * get() reads all three and hands them to newInstance, which calls the constructor, so every get()
 * returns a new view model.
 */
package ru.melvilor.dmbonus.presentation.orders.cancelorderalert;

import android.app.Application;

import orders.OrdersInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class CancelOrderAlertViewModel_Factory implements Provider<CancelOrderAlertViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<Navigator> navProvider;

  public CancelOrderAlertViewModel_Factory(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider, Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.navProvider = navProvider;
  }

  @Override
  public CancelOrderAlertViewModel get() {
    // Providers are asked again on each call, app first and navigator last. Whether a dependency
    // is shared between view models therefore depends on its provider, not on this factory.
    return newInstance(appProvider.get(), ordersInteractorProvider.get(), navProvider.get());
  }

  public static CancelOrderAlertViewModel_Factory create(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider, Provider<Navigator> navProvider) {
    return new CancelOrderAlertViewModel_Factory(appProvider, ordersInteractorProvider, navProvider);
  }

  public static CancelOrderAlertViewModel newInstance(Application app,
      OrdersInteractor ordersInteractor, Navigator nav) {
    return new CancelOrderAlertViewModel(app, ordersInteractor, nav);
  }
}
