package ru.melvilor.dmbonus.presentation.cart.paymenttype;

import android.app.Application;

import basket.BasketRepository;

import pw.a_2;

import interactor.PaymentVariantInteractor;
import interactor.SmartHintInteractor;

import samsungpay.SamsungPayInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import navigation.Navigator;

import exchanger.Exchanger;

import ru.melvilor.dmbonus.mapper.payment.PaymentTypeMapper;

/**
 * Creates a PaymentTypeViewModel from nine providers. Each get() builds a new one, and nothing is
 * cached.
 */
public final class PaymentTypeViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<PaymentVariantInteractor> paymentVariantInteractorProvider;

  private final a_2<SmartHintInteractor> smartHintInteractorProvider;

  private final a_2<SamsungPayInteractor> samsungPayInteractorProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<PaymentTypeMapper> paymentTypeMapperProvider;

  private final a_2<Exchanger> exchangerProvider;

  /**
   * This only stores the providers. None is read until get(), so building the factory creates no
   * dependency.
   */
  public PaymentTypeViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<BasketRepository> basketRepositoryProvider,
      a_2<PaymentVariantInteractor> paymentVariantInteractorProvider,
      a_2<SmartHintInteractor> smartHintInteractorProvider,
      a_2<SamsungPayInteractor> samsungPayInteractorProvider,
      a_2<Analytics> analyticsProvider, a_2<PaymentTypeMapper> paymentTypeMapperProvider,
      a_2<Exchanger> exchangerProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.paymentVariantInteractorProvider = paymentVariantInteractorProvider;
    this.smartHintInteractorProvider = smartHintInteractorProvider;
    this.samsungPayInteractorProvider = samsungPayInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.paymentTypeMapperProvider = paymentTypeMapperProvider;
    this.exchangerProvider = exchangerProvider;
  }

  @Override
  public PaymentTypeViewModel get() {
    // Nine providers are read left to right, once each. The order must match newInstance's
    // parameters. Because all nine types differ, a misplaced argument is a compile error, not a
    // silent miswiring.
    return newInstance(appProvider.get(), navProvider.get(), basketRepositoryProvider.get(), paymentVariantInteractorProvider.get(), smartHintInteractorProvider.get(), samsungPayInteractorProvider.get(), analyticsProvider.get(), paymentTypeMapperProvider.get(), exchangerProvider.get());
  }

  public static PaymentTypeViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<BasketRepository> basketRepositoryProvider,
      a_2<PaymentVariantInteractor> paymentVariantInteractorProvider,
      a_2<SmartHintInteractor> smartHintInteractorProvider,
      a_2<SamsungPayInteractor> samsungPayInteractorProvider,
      a_2<Analytics> analyticsProvider, a_2<PaymentTypeMapper> paymentTypeMapperProvider,
      a_2<Exchanger> exchangerProvider) {
    return new PaymentTypeViewModel_Factory(appProvider, navProvider, basketRepositoryProvider, paymentVariantInteractorProvider, smartHintInteractorProvider, samsungPayInteractorProvider, analyticsProvider, paymentTypeMapperProvider, exchangerProvider);
  }

  /**
   * Direct construction when all nine dependencies are already at hand. The arguments pass through
   * unchecked.
   */
  public static PaymentTypeViewModel newInstance(Application app, Navigator nav,
      BasketRepository basketRepository, PaymentVariantInteractor paymentVariantInteractor,
      SmartHintInteractor smartHintInteractor, SamsungPayInteractor samsungPayInteractor,
      Analytics analytics, PaymentTypeMapper paymentTypeMapper, Exchanger exchanger) {
    return new PaymentTypeViewModel(app, nav, basketRepository, paymentVariantInteractor, smartHintInteractor, samsungPayInteractor, analytics, paymentTypeMapper, exchanger);
  }
}
