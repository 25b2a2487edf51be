/*
 * Builds ElectroQueueTestViewModel objects from four javax.inject.Provider sources: an
 * Application, an OrdersInteractor, a StoreServicesInteractor and a Navigator. The static create
 * method only stores the providers and resolves none of them. Each get call asks every provider
 * for a value at that moment and hands the four values to newInstance. newInstance calls the
 * constructor in that fixed argument order, and it can also be called directly when the
 * dependencies are already at hand.
 */
package ru.melvilor.dmbonus.presentation.storeservices.test;

import android.app.Application;

import orders.OrdersInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

public final class ElectroQueueTestViewModel_Factory implements Provider<ElectroQueueTestViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<StoreServicesInteractor> storeServicesInteractorProvider;

  private final Provider<Navigator> navProvider;

  public ElectroQueueTestViewModel_Factory(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider,
      Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.storeServicesInteractorProvider = storeServicesInteractorProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ElectroQueueTestViewModel get() {
    // The providers are resolved on every call, so whether two view models share an interactor or
    // navigator is decided by the providers, not by this factory.
    return newInstance(appProvider.get(), ordersInteractorProvider.get(), storeServicesInteractorProvider.get(), navProvider.get());
  }

  public static ElectroQueueTestViewModel_Factory create(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider,
      Provider<Navigator> navProvider) {
    return new ElectroQueueTestViewModel_Factory(appProvider, ordersInteractorProvider, storeServicesInteractorProvider, navProvider);
  }

  public static ElectroQueueTestViewModel newInstance(Application app,
      OrdersInteractor ordersInteractor, StoreServicesInteractor storeServicesInteractor,
      Navigator nav) {
    return new ElectroQueueTestViewModel(app, ordersInteractor, storeServicesInteractor, nav);
  }
}
