/*
 * Builds OrderMiniDelegate instances from seven Providers, one per constructor argument:
 * application, orders interactor, mapper, survey and rate delegates, preferences and navigator.
 * The constructor and create() only store these providers. get() asks each one for a value and
 * passes the values to newInstance, which calls the constructor, so every get() returns a new
 * delegate. Two of its inputs, OrderSurveyItemDelegate and RateOrderDelegate, are types whose own
 * factories appear further on.
 */
package ru.melvilor.dmbonus.presentation.orders.ordermini;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import orders.OrdersInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.ordermini.OrderMiniMapper;
import ru.melvilor.dmbonus.presentation.orders.orderrate.OrderSurveyItemDelegate;
import ru.melvilor.dmbonus.presentation.orders.orderrate.RateOrderDelegate;

public final class OrderMiniDelegate_Factory implements Provider<OrderMiniDelegate> {
  private final Provider<Application> appProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<OrderMiniMapper> orderMiniMapperProvider;

  private final Provider<OrderSurveyItemDelegate> orderSurveyItemDelegateProvider;

  private final Provider<RateOrderDelegate> rateOrderDelegateProvider;

  /**
   * Supplies the AppPreferences that goes in as the sixth constructor argument, just before the
   * navigator.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Navigator> navProvider;

  public OrderMiniDelegate_Factory(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<OrderMiniMapper> orderMiniMapperProvider,
      Provider<OrderSurveyItemDelegate> orderSurveyItemDelegateProvider,
      Provider<RateOrderDelegate> rateOrderDelegateProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.orderMiniMapperProvider = orderMiniMapperProvider;
    this.orderSurveyItemDelegateProvider = orderSurveyItemDelegateProvider;
    this.rateOrderDelegateProvider = rateOrderDelegateProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.navProvider = navProvider;
  }

  @Override
  public OrderMiniDelegate get() {
    // Each call fetches all seven values afresh in constructor order, app first and navigator
    // last. If any provider throws, no delegate is built.
    return newInstance(appProvider.get(), ordersInteractorProvider.get(), orderMiniMapperProvider.get(), orderSurveyItemDelegateProvider.get(), rateOrderDelegateProvider.get(), dmPreferencesProvider.get(), navProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It only stores the providers and reads none
   * of them, so no dependency is built until get().
   */
  public static OrderMiniDelegate_Factory create(Provider<Application> appProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<OrderMiniMapper> orderMiniMapperProvider,
      Provider<OrderSurveyItemDelegate> orderSurveyItemDelegateProvider,
      Provider<RateOrderDelegate> rateOrderDelegateProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Navigator> navProvider) {
    return new OrderMiniDelegate_Factory(appProvider, ordersInteractorProvider, orderMiniMapperProvider, orderSurveyItemDelegateProvider, rateOrderDelegateProvider, dmPreferencesProvider, navProvider);
  }

  /**
   * Builds a delegate directly from ready values, skipping providers. get() also ends here, so
   * both paths share one constructor call.
   */
  public static OrderMiniDelegate newInstance(Application app, OrdersInteractor ordersInteractor,
      OrderMiniMapper orderMiniMapper, OrderSurveyItemDelegate orderSurveyItemDelegate,
      RateOrderDelegate rateOrderDelegate, AppPreferences dmPreferences, Navigator nav) {
    return new OrderMiniDelegate(app, ordersInteractor, orderMiniMapper, orderSurveyItemDelegate, rateOrderDelegate, dmPreferences, nav);
  }
}
