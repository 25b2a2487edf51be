/*
 * Builds BasketSuccessPageViewModel instances from fifteen stored providers. The constructor, or
 * the static create method that wraps it, only keeps the providers and calls none of them.
 * Dependencies are resolved when get() runs: it pulls one value from each provider and hands all
 * of them to newInstance, which calls the view model constructor. The factory caches nothing, so
 * each get() call builds a new view model. Whether that view model gets new or shared dependencies
 * depends on how each provider scopes its values.
 */
package ru.melvilor.dmbonus.presentation.cart.successpage;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import auth.AuthStateInteractor;

import basket.BasketRepository;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import orders.OrdersInteractor;

import payment.PaymentInteractor;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import rocket.RocketAnalyticsInteractor;

import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper;
import ru.melvilor.dmbonus.mapper.orderinfocardmapper.OrderInfoCardItemMapper;
import ru.melvilor.dmbonus.presentation.notifications.NotificationManager;
import ru.melvilor.dmbonus.ui.basketgift.BasketGiftItemStateFormatter;
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper;

public final class BasketSuccessPageViewModel_Factory implements Provider<BasketSuccessPageViewModel> {
  /**
   * Each field holds one provider that is read only inside get(), once per view model built, so
   * creating the factory never builds any dependency.
   */
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<BasketGiftItemStateFormatter> basketGiftItemStateFormatterProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<GoodsPreviewMapper> goodsPreviewMapperProvider;

  private final Provider<OrderInfoCardItemMapper> orderInfoCardMapperProvider;

  private final Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider;

  /**
   * The field is typed CabinetGiftCardListItemMapper even though its name says formatter, and it
   * supplies the last argument of newInstance.
   */
  private final Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider;

  /**
   * Stores the providers as given, with no null checks. A null provider surfaces only later, as a
   * NullPointerException when get() dereferences it.
   */
  public BasketSuccessPageViewModel_Factory(Provider<BasketRepository> basketRepositoryProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<Analytics> analyticsProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<BasketGiftItemStateFormatter> basketGiftItemStateFormatterProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<GoodsPreviewMapper> goodsPreviewMapperProvider,
      Provider<OrderInfoCardItemMapper> orderInfoCardMapperProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.basketGiftItemStateFormatterProvider = basketGiftItemStateFormatterProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.goodsPreviewMapperProvider = goodsPreviewMapperProvider;
    this.orderInfoCardMapperProvider = orderInfoCardMapperProvider;
    this.rocketAnalyticsInteractorProvider = rocketAnalyticsInteractorProvider;
    this.giftCardItemStateFormatterProvider = giftCardItemStateFormatterProvider;
  }

  @Override
  public BasketSuccessPageViewModel get() {
    // Providers are called in field order with one call each, so a provider that throws stops the
    // remaining calls and no view model is returned. Positions must match newInstance's parameter
    // list, and a swap between two unrelated types fails to compile.
    return newInstance(basketRepositoryProvider.get(), ordersInteractorProvider.get(), paymentInteractorProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), analyticsProvider.get(), appProvider.get(), navProvider.get(), basketGiftItemStateFormatterProvider.get(), notificationManagerProvider.get(), authStateInteractorProvider.get(), goodsPreviewMapperProvider.get(), orderInfoCardMapperProvider.get(), rocketAnalyticsInteractorProvider.get(), giftCardItemStateFormatterProvider.get());
  }

  /**
   * A static alternative to the constructor with the same parameter order. It returns a new
   * factory on every call, unlike the key factory, which hands out one shared instance.
   */
  public static BasketSuccessPageViewModel_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<Analytics> analyticsProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<BasketGiftItemStateFormatter> basketGiftItemStateFormatterProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<GoodsPreviewMapper> goodsPreviewMapperProvider,
      Provider<OrderInfoCardItemMapper> orderInfoCardMapperProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
    return new BasketSuccessPageViewModel_Factory(basketRepositoryProvider, ordersInteractorProvider, paymentInteractorProvider, exchangerProvider, dmPreferencesProvider, analyticsProvider, appProvider, navProvider, basketGiftItemStateFormatterProvider, notificationManagerProvider, authStateInteractorProvider, goodsPreviewMapperProvider, orderInfoCardMapperProvider, rocketAnalyticsInteractorProvider, giftCardItemStateFormatterProvider);
  }

  /**
   * Builds the view model straight from resolved values, with no providers involved. Because it is
   * public and static, code that already holds the fifteen dependencies can call it directly. It
   * checks none of its arguments and passes each one through unchanged in the order the
   * constructor declares.
   */
  public static BasketSuccessPageViewModel newInstance(BasketRepository basketRepository,
      OrdersInteractor ordersInteractor, PaymentInteractor paymentInteractor, Exchanger exchanger,
      AppPreferences dmPreferences, Analytics analytics, Application app, Navigator nav,
      BasketGiftItemStateFormatter basketGiftItemStateFormatter,
      NotificationManager notificationManager, AuthStateInteractor authStateInteractor,
      GoodsPreviewMapper goodsPreviewMapper, OrderInfoCardItemMapper orderInfoCardMapper,
      RocketAnalyticsInteractor rocketAnalyticsInteractor,
      CabinetGiftCardListItemMapper giftCardItemStateFormatter) {
    return new BasketSuccessPageViewModel(basketRepository, ordersInteractor, paymentInteractor, exchanger, dmPreferences, analytics, app, nav, basketGiftItemStateFormatter, notificationManager, authStateInteractor, goodsPreviewMapper, orderInfoCardMapper, rocketAnalyticsInteractor, giftCardItemStateFormatter);
  }
}
