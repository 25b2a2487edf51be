/*
 * Builds BarcodeScannerViewModel instances from thirteen javax.inject Provider fields, one for
 * each constructor argument. The constructor and create only store the providers, so nothing is
 * resolved until get runs. Each get call asks every provider for a value in declaration order and
 * passes the results to newInstance, which calls the view model constructor directly. Callers that
 * already hold the objects can call newInstance without any providers. Every get call yields a new
 * view model; whether the dependencies are shared between view models depends on what each
 * provider returns.
 */
package ru.melvilor.dmbonus.presentation.barcode;

import android.app.Application;

import goodslist.GoodsListRepository;

import onboarding.OnboardingInteractor;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.scanner.ScannedPluralProductsMapper;
import ru.melvilor.dmbonus.presentation.barcode.delegate.BarcodeScannerAnimationsDelegate;
import ru.melvilor.dmbonus.presentation.barcode.delegate.BarcodeScannerVibrationsDelegate;
import ru.melvilor.dmbonus.presentation.barcode.delegate.history.BarcodeScannerHistoryDelegate;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import location.LocationRepository;

import qrcode.QrCodeValidator;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class BarcodeScannerViewModel_Factory implements Provider<BarcodeScannerViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<OnboardingInteractor> onboardingInteractorProvider;

  private final Provider<QrCodeValidator> qrCodeValidatorProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<GoodsListRepository> goodsListRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<BarcodeScannerAnimationsDelegate> animationsDelegateProvider;

  /**
   * The type is ScannedPluralProductsMapper, but the value is passed to the constructor argument
   * named productsCarouselMapper.
   */
  private final Provider<ScannedPluralProductsMapper> productsCarouselMapperProvider;

  private final Provider<BarcodeScannerVibrationsDelegate> vibrationDelegateProvider;

  private final Provider<BarcodeScannerHistoryDelegate> historyDelegateProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependencies.
   * The arguments are not null-checked, so a null provider fails only later, when get dereferences
   * it.
   */
  public BarcodeScannerViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<QrCodeValidator> qrCodeValidatorProvider, Provider<DeepLinkHandler> deepLinkProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BarcodeScannerAnimationsDelegate> animationsDelegateProvider,
      Provider<ScannedPluralProductsMapper> productsCarouselMapperProvider,
      Provider<BarcodeScannerVibrationsDelegate> vibrationDelegateProvider,
      Provider<BarcodeScannerHistoryDelegate> historyDelegateProvider,
      Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.onboardingInteractorProvider = onboardingInteractorProvider;
    this.qrCodeValidatorProvider = qrCodeValidatorProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.exchangerProvider = exchangerProvider;
    this.goodsListRepositoryProvider = goodsListRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.animationsDelegateProvider = animationsDelegateProvider;
    this.productsCarouselMapperProvider = productsCarouselMapperProvider;
    this.vibrationDelegateProvider = vibrationDelegateProvider;
    this.historyDelegateProvider = historyDelegateProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BarcodeScannerViewModel get() {
    // Java evaluates these arguments left to right, so the providers run from appProvider through
    // analyticsProvider. If one of them throws, the later providers are never called and no view
    // model is created.
    return newInstance(appProvider.get(), navProvider.get(), onboardingInteractorProvider.get(), qrCodeValidatorProvider.get(), deepLinkProvider.get(), exchangerProvider.get(), goodsListRepositoryProvider.get(), locationRepositoryProvider.get(), animationsDelegateProvider.get(), productsCarouselMapperProvider.get(), vibrationDelegateProvider.get(), historyDelegateProvider.get(), analyticsProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order. It returns a new factory
   * on every call and caches nothing.
   */
  public static BarcodeScannerViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<QrCodeValidator> qrCodeValidatorProvider, Provider<DeepLinkHandler> deepLinkProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BarcodeScannerAnimationsDelegate> animationsDelegateProvider,
      Provider<ScannedPluralProductsMapper> productsCarouselMapperProvider,
      Provider<BarcodeScannerVibrationsDelegate> vibrationDelegateProvider,
      Provider<BarcodeScannerHistoryDelegate> historyDelegateProvider,
      Provider<Analytics> analyticsProvider) {
    return new BarcodeScannerViewModel_Factory(appProvider, navProvider, onboardingInteractorProvider, qrCodeValidatorProvider, deepLinkProvider, exchangerProvider, goodsListRepositoryProvider, locationRepositoryProvider, animationsDelegateProvider, productsCarouselMapperProvider, vibrationDelegateProvider, historyDelegateProvider, analyticsProvider);
  }

  /**
   * Maps each parameter, in order, onto the BarcodeScannerViewModel constructor. A change to that
   * constructor's signature must be made here, in get, in create and in the factory's constructor.
   */
  public static BarcodeScannerViewModel newInstance(Application app, Navigator nav,
      OnboardingInteractor onboardingInteractor, QrCodeValidator qrCodeValidator,
      DeepLinkHandler deepLink, Exchanger exchanger, GoodsListRepository goodsListRepository,
      LocationRepository locationRepository, BarcodeScannerAnimationsDelegate animationsDelegate,
      ScannedPluralProductsMapper productsCarouselMapper,
      BarcodeScannerVibrationsDelegate vibrationDelegate,
      BarcodeScannerHistoryDelegate historyDelegate, Analytics analytics) {
    return new BarcodeScannerViewModel(app, nav, onboardingInteractor, qrCodeValidator, deepLink, exchanger, goodsListRepository, locationRepository, animationsDelegate, productsCarouselMapper, vibrationDelegate, historyDelegate, analytics);
  }
}
