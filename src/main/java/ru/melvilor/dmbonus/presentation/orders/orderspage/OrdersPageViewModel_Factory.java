/*
 * Builds OrdersPageViewModel instances from fourteen javax.inject providers. They cover the
 * application, the exchanger, the orders, basket, payment, Google Pay and Samsung Pay interactors,
 * navigation, analytics, an item state mapper, a survey item delegate, preferences, store services
 * and a user repository. The constructor and create only store the providers. get resolves each
 * one and passes the results, in a fixed order, to newInstance, which calls the view model
 * constructor. No provider is invoked before get, so building the factory costs nothing, and every
 * provider is resolved once per view model.
 */
package ru.melvilor.dmbonus.presentation.orders.orderspage;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import googlepay.GooglePayInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.user.api.UserSelfRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import orders.OrdersInteractor;

import basket.BasketRepository;

import javax.inject.Provider;

import payment.PaymentInteractor;

import samsungpay.SamsungPayInteractor;

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor;
import ru.melvilor.dmbonus.mapper.orderitem.OrderItemStateMapper;
import ru.melvilor.dmbonus.presentation.orders.orderrate.OrderSurveyItemDelegate;

import ru.melvilor.dmbonus.analytics.Analytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrdersPageViewModel_Factory implements Provider {
  // Supplies the Application that is passed first to newInstance; the other thirteen provider
  // fields follow the same pattern, one per constructor argument.
  private final Provider<Application> appProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  // The Google Pay and Samsung Pay interactors come from separate providers, so get resolves each
  // of them independently.
  private final Provider<GooglePayInteractor> googlePayInteractorProvider;

  private final Provider<SamsungPayInteractor> samsungPayInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<OrderItemStateMapper> orderItemStateMapperProvider;

  // Supplies the OrderSurveyItemDelegate imported from the orderrate package, which is passed
  // eleventh to newInstance.
  private final Provider<OrderSurveyItemDelegate> orderSurveyItemDelegateProvider;

  // Supplies the AppPreferences instance, which is passed twelfth to newInstance as dmPreferences.
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<StoreServicesInteractor> storeServicesInteractorProvider;

  // Supplies a UserSelfRepository, which is passed last to newInstance as userRepository.
  private final Provider<UserSelfRepository> userRepositoryProvider;

  // Stores the providers without calling any of them. A null provider is not rejected here and
  // would only fail with NullPointerException when get dereferences it.
  public OrdersPageViewModel_Factory(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<GooglePayInteractor> googlePayInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider,
      Provider<OrderItemStateMapper> orderItemStateMapperProvider,
      Provider<OrderSurveyItemDelegate> orderSurveyItemDelegateProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider,
      Provider<UserSelfRepository> userRepositoryProvider) {
    this.appProvider = appProvider;
    this.exchangerProvider = exchangerProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.googlePayInteractorProvider = googlePayInteractorProvider;
    this.samsungPayInteractorProvider = samsungPayInteractorProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.orderItemStateMapperProvider = orderItemStateMapperProvider;
    this.orderSurveyItemDelegateProvider = orderSurveyItemDelegateProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.storeServicesInteractorProvider = storeServicesInteractorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OrdersPageViewModel get() {
    // Calls each provider's get exactly once, left to right in Java's argument evaluation order,
    // and builds a fresh view model per call; two get calls yield two distinct OrdersPageViewModel
    // objects. The argument order must match newInstance's parameters, from the application first
    // to the user repository fourteenth.
    return newInstance(appProvider.get(), exchangerProvider.get(), ordersInteractorProvider.get(), basketRepositoryProvider.get(), paymentInteractorProvider.get(), googlePayInteractorProvider.get(), samsungPayInteractorProvider.get(), navProvider.get(), analyticsProvider.get(), orderItemStateMapperProvider.get(), orderSurveyItemDelegateProvider.get(), dmPreferencesProvider.get(), storeServicesInteractorProvider.get(), userRepositoryProvider.get());
  }

  // Works like the constructor. Unlike the key factories, each call returns a new factory rather
  // than a shared instance.
  public static OrdersPageViewModel_Factory create(Provider<Application> appProvider,
      Provider<Exchanger> exchangerProvider, Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<GooglePayInteractor> googlePayInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider,
      Provider<OrderItemStateMapper> orderItemStateMapperProvider,
      Provider<OrderSurveyItemDelegate> orderSurveyItemDelegateProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider,
      Provider<UserSelfRepository> userRepositoryProvider) {
    return new OrdersPageViewModel_Factory(appProvider, exchangerProvider, ordersInteractorProvider, basketRepositoryProvider, paymentInteractorProvider, googlePayInteractorProvider, samsungPayInteractorProvider, navProvider, analyticsProvider, orderItemStateMapperProvider, orderSurveyItemDelegateProvider, dmPreferencesProvider, storeServicesInteractorProvider, userRepositoryProvider);
  }

  // Lets a caller that already holds resolved dependencies build the view model without providers.
  // The arguments go straight to the OrdersPageViewModel constructor in the same order.
  public static OrdersPageViewModel newInstance(Application app, Exchanger exchanger,
      OrdersInteractor ordersInteractor, BasketRepository basketRepository,
      PaymentInteractor paymentInteractor, GooglePayInteractor googlePayInteractor,
      SamsungPayInteractor samsungPayInteractor, Navigator nav, Analytics analytics,
      OrderItemStateMapper orderItemStateMapper, OrderSurveyItemDelegate orderSurveyItemDelegate,
      AppPreferences dmPreferences, StoreServicesInteractor storeServicesInteractor,
      UserSelfRepository userRepository) {
    return new OrdersPageViewModel(app, exchanger, ordersInteractor, basketRepository, paymentInteractor, googlePayInteractor, samsungPayInteractor, nav, analytics, orderItemStateMapper, orderSurveyItemDelegate, dmPreferences, storeServicesInteractor, userRepository);
  }
}
