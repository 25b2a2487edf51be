/*
 * Supplies ProductRecommendationBannerDelegate for the Dagger graph by resolving seven providers
 * and passing their values to the delegate's constructor. They cover banner loading, banner
 * mapping, error handling, deep links, navigation and two separate analytics types. create only
 * keeps the providers unresolved. Each get() resolves all seven and constructs a fresh delegate
 * through newInstance.
 */
package ru.melvilor.dmbonus.product.domain.delegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;
import ru.melvilor.dmbonus.domain.recommendationbanner.BannersInteractor;
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.product.domain.mapper.ProductRecommendationBannerMapper;

public final class ProductRecommendationBannerDelegate_Factory implements Factory<ProductRecommendationBannerDelegate> {
  /**
   * This field carries RocketAnalytics, while analyticsProvider below carries Analytics.
   * They are separate dependencies, so keep them apart when reordering.
   */
  private final Provider<RocketAnalytics> analyticsInteractorProvider;

  /**
   * Supplies the BannersInteractor, the constructor's second argument.
   */
  private final Provider<BannersInteractor> bannersInteractorProvider;

  /**
   * Supplies the mapper, whose own factory needs no dependencies.
   */
  private final Provider<ProductRecommendationBannerMapper> bannersMapperProvider;

  /**
   * Supplies the exception handler delegate, the fourth constructor argument.
   */
  private final Provider<GeneralExceptionHandlerDelegate> exceptionHandlerDelegateProvider;

  /**
   * Supplies the DeepLinkHandler that newInstance receives as deepLinkHandler, the fifth argument.
   */
  private final Provider<DeepLinkHandler> deepLinkProvider;

  /**
   * Supplies plain Analytics, the sixth argument, placed after the deep-link handler.
   */
  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the Navigator, always the last argument.
   */
  private final Provider<Navigator> navProvider;

  public ProductRecommendationBannerDelegate_Factory(
      Provider<RocketAnalytics> analyticsInteractorProvider,
      Provider<BannersInteractor> bannersInteractorProvider,
      Provider<ProductRecommendationBannerMapper> bannersMapperProvider,
      Provider<GeneralExceptionHandlerDelegate> exceptionHandlerDelegateProvider,
      Provider<DeepLinkHandler> deepLinkProvider, Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.bannersInteractorProvider = bannersInteractorProvider;
    this.bannersMapperProvider = bannersMapperProvider;
    this.exceptionHandlerDelegateProvider = exceptionHandlerDelegateProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ProductRecommendationBannerDelegate get() {
    // Providers are read in declaration order, and that order is also the constructor's argument
    // order. The RocketAnalytics value goes first and the Analytics value sixth. Their types
    // differ, so mixing them up would not compile.
    return newInstance(analyticsInteractorProvider.get(), bannersInteractorProvider.get(), bannersMapperProvider.get(), exceptionHandlerDelegateProvider.get(), deepLinkProvider.get(), analyticsProvider.get(), navProvider.get());
  }

  /**
   * Static entry point for wiring. It takes the providers in the same order as the constructor and
   * keeps them unresolved until get().
   */
  public static ProductRecommendationBannerDelegate_Factory create(
      Provider<RocketAnalytics> analyticsInteractorProvider,
      Provider<BannersInteractor> bannersInteractorProvider,
      Provider<ProductRecommendationBannerMapper> bannersMapperProvider,
      Provider<GeneralExceptionHandlerDelegate> exceptionHandlerDelegateProvider,
      Provider<DeepLinkHandler> deepLinkProvider, Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    return new ProductRecommendationBannerDelegate_Factory(analyticsInteractorProvider, bannersInteractorProvider, bannersMapperProvider, exceptionHandlerDelegateProvider, deepLinkProvider, analyticsProvider, navProvider);
  }

  /**
   * Builds the delegate directly from resolved dependencies. Its parameter order matches get(), so
   * the two stay in sync when a dependency is added.
   */
  public static ProductRecommendationBannerDelegate newInstance(
      RocketAnalytics analyticsInteractor, BannersInteractor bannersInteractor,
      ProductRecommendationBannerMapper bannersMapper,
      GeneralExceptionHandlerDelegate exceptionHandlerDelegate, DeepLinkHandler deepLinkHandler,
      Analytics analytics, Navigator nav) {
    return new ProductRecommendationBannerDelegate(analyticsInteractor, bannersInteractor, bannersMapper, exceptionHandlerDelegate, deepLinkHandler, analytics, nav);
  }
}
