package ru.melvilor.dmbonus.presentation.cart.successpage;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import auth.AuthStateInteractor;

import basket.BasketRepository;

import exchange.Exchanger;

import navigation.Navigator;

import orders.OrdersInteractor;

import payment.PaymentInteractor;

import preferences.DmPreferences;

import pw.a_2;

import rocket.RocketAnalyticsInteractor;

import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper;
import ru.melvilor.dmbonus.mapper.orderinfocardmapper.OrderInfoCardItemMapper;
import ru.melvilor.dmbonus.presentation.notifications.NotificationManager;
import ru.melvilor.dmbonus.ui.basketgift.BasketGiftItemStateFormatter;
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper;

/**
 * Builds BasketSuccessPageViewModel from fifteen dependencies. Each is held as a field and read
 * only inside get(), so constructing the factory resolves nothing.
 */
public final class BasketSuccessPageViewModel_Factory implements a_2<BasketSuccessPageViewModel> {
  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<OrdersInteractor> ordersInteractorProvider;

  private final a_2<PaymentInteractor> paymentInteractorProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<BasketGiftItemStateFormatter> basketGiftItemStateFormatterProvider;

  private final a_2<NotificationManager> notificationManagerProvider;

  private final a_2<AuthStateInteractor> authStateInteractorProvider;

  private final a_2<GoodsPreviewMapper> goodsPreviewMapperProvider;

  private final a_2<OrderInfoCardItemMapper> orderInfoCardMapperProvider;

  private final a_2<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider;

  /**
   * This field carries a CabinetGiftCardListItemMapper and is passed as the last view model
   * argument.
   */
  private final a_2<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider;

  /**
   * Only stores the fields and checks none of them for null. A null field surfaces later as a
   * NullPointerException in get(), not here.
   */
  public BasketSuccessPageViewModel_Factory(a_2<BasketRepository> basketRepositoryProvider,
      a_2<OrdersInteractor> ordersInteractorProvider,
      a_2<PaymentInteractor> paymentInteractorProvider,
      a_2<Exchanger> exchangerProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<Analytics> analyticsProvider, a_2<Application> appProvider,
      a_2<Navigator> navProvider,
      a_2<BasketGiftItemStateFormatter> basketGiftItemStateFormatterProvider,
      a_2<NotificationManager> notificationManagerProvider,
      a_2<AuthStateInteractor> authStateInteractorProvider,
      a_2<GoodsPreviewMapper> goodsPreviewMapperProvider,
      a_2<OrderInfoCardItemMapper> orderInfoCardMapperProvider,
      a_2<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      a_2<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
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
    // Each call invokes get() once on every field, in declaration order, and passes the results to
    // newInstance. That call constructs a new view model, and this factory keeps no reference to
    // it. The argument order must match newInstance exactly. The fifteen types are all distinct,
    // so a swap fails to compile unless one type extends another.
    return newInstance(basketRepositoryProvider.get(), ordersInteractorProvider.get(), paymentInteractorProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), analyticsProvider.get(), appProvider.get(), navProvider.get(), basketGiftItemStateFormatterProvider.get(), notificationManagerProvider.get(), authStateInteractorProvider.get(), goodsPreviewMapperProvider.get(), orderInfoCardMapperProvider.get(), rocketAnalyticsInteractorProvider.get(), giftCardItemStateFormatterProvider.get());
  }

  /**
   * Static equivalent of the constructor that takes the same fields in the same order. Every call
   * allocates a separate factory.
   */
  public static BasketSuccessPageViewModel_Factory create(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<OrdersInteractor> ordersInteractorProvider,
      a_2<PaymentInteractor> paymentInteractorProvider,
      a_2<Exchanger> exchangerProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<Analytics> analyticsProvider, a_2<Application> appProvider,
      a_2<Navigator> navProvider,
      a_2<BasketGiftItemStateFormatter> basketGiftItemStateFormatterProvider,
      a_2<NotificationManager> notificationManagerProvider,
      a_2<AuthStateInteractor> authStateInteractorProvider,
      a_2<GoodsPreviewMapper> goodsPreviewMapperProvider,
      a_2<OrderInfoCardItemMapper> orderInfoCardMapperProvider,
      a_2<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      a_2<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
    return new BasketSuccessPageViewModel_Factory(basketRepositoryProvider, ordersInteractorProvider, paymentInteractorProvider, exchangerProvider, dmPreferencesProvider, analyticsProvider, appProvider, navProvider, basketGiftItemStateFormatterProvider, notificationManagerProvider, authStateInteractorProvider, goodsPreviewMapperProvider, orderInfoCardMapperProvider, rocketAnalyticsInteractorProvider, giftCardItemStateFormatterProvider);
  }

  /**
   * Constructs the view model from instances that are already built, without going through the
   * fields. Because get() delegates here, both paths build the view model the same way.
   */
  public static BasketSuccessPageViewModel newInstance(BasketRepository basketRepository,
      OrdersInteractor ordersInteractor, PaymentInteractor paymentInteractor, Exchanger exchanger,
      DmPreferences dmPreferences, Analytics analytics, Application app, Navigator nav,
      BasketGiftItemStateFormatter basketGiftItemStateFormatter,
      NotificationManager notificationManager, AuthStateInteractor authStateInteractor,
      GoodsPreviewMapper goodsPreviewMapper, OrderInfoCardItemMapper orderInfoCardMapper,
      RocketAnalyticsInteractor rocketAnalyticsInteractor,
      CabinetGiftCardListItemMapper giftCardItemStateFormatter) {
    return new BasketSuccessPageViewModel(basketRepository, ordersInteractor, paymentInteractor, exchanger, dmPreferences, analytics, app, nav, basketGiftItemStateFormatter, notificationManager, authStateInteractor, goodsPreviewMapper, orderInfoCardMapper, rocketAnalyticsInteractor, giftCardItemStateFormatter);
  }
}
