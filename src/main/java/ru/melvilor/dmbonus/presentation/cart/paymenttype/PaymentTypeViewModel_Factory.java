/*
 * Builds PaymentTypeViewModel instances from nine injected providers. They cover the Application,
 * Navigator, BasketRepository, PaymentVariantInteractor, SmartHintInteractor,
 * SamsungPayInteractor, Analytics, PaymentTypeMapper and Exchanger. The constructor or create()
 * stores the providers without reading them. Each get() reads all nine and forwards the values to
 * newInstance, which calls the view-model constructor with them in unchanged order.
 */
package ru.melvilor.dmbonus.presentation.cart.paymenttype;

import android.app.Application;

import basket.BasketRepository;

import javax.inject.Provider;

import interactor.PaymentVariantInteractor;
import interactor.SmartHintInteractor;

import samsungpay.SamsungPayInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.mapper.payment.PaymentTypeMapper;

public final class PaymentTypeViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<PaymentVariantInteractor> paymentVariantInteractorProvider;

  private final Provider<SmartHintInteractor> smartHintInteractorProvider;

  private final Provider<SamsungPayInteractor> samsungPayInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PaymentTypeMapper> paymentTypeMapperProvider;

  private final Provider<Exchanger> exchangerProvider;

  /**
   * The constructor, create(), get() and newInstance() share one parameter order. A new dependency
   * has to be added to each of them, and to the fields, at the matching position, so the four stay
   * in step.
   */
  public PaymentTypeViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<BasketRepository> basketRepositoryProvider,
      Provider<PaymentVariantInteractor> paymentVariantInteractorProvider,
      Provider<SmartHintInteractor> smartHintInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<PaymentTypeMapper> paymentTypeMapperProvider,
      Provider<Exchanger> exchangerProvider) {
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
    // Each call reads every provider once, appProvider first and exchangerProvider last. A
    // provider that throws stops the chain, so nothing after it is read and no view model is
    // returned.
    return newInstance(appProvider.get(), navProvider.get(), basketRepositoryProvider.get(), paymentVariantInteractorProvider.get(), smartHintInteractorProvider.get(), samsungPayInteractorProvider.get(), analyticsProvider.get(), paymentTypeMapperProvider.get(), exchangerProvider.get());
  }

  public static PaymentTypeViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<BasketRepository> basketRepositoryProvider,
      Provider<PaymentVariantInteractor> paymentVariantInteractorProvider,
      Provider<SmartHintInteractor> smartHintInteractorProvider,
      Provider<SamsungPayInteractor> samsungPayInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<PaymentTypeMapper> paymentTypeMapperProvider,
      Provider<Exchanger> exchangerProvider) {
    return new PaymentTypeViewModel_Factory(appProvider, navProvider, basketRepositoryProvider, paymentVariantInteractorProvider, smartHintInteractorProvider, samsungPayInteractorProvider, analyticsProvider, paymentTypeMapperProvider, exchangerProvider);
  }

  /**
   * Works with ready values and skips the providers entirely, so the view model can be built
   * directly with substitute dependencies.
   */
  public static PaymentTypeViewModel newInstance(Application app, Navigator nav,
      BasketRepository basketRepository, PaymentVariantInteractor paymentVariantInteractor,
      SmartHintInteractor smartHintInteractor, SamsungPayInteractor samsungPayInteractor,
      Analytics analytics, PaymentTypeMapper paymentTypeMapper, Exchanger exchanger) {
    return new PaymentTypeViewModel(app, nav, basketRepository, paymentVariantInteractor, smartHintInteractor, samsungPayInteractor, analytics, paymentTypeMapper, exchanger);
  }
}
