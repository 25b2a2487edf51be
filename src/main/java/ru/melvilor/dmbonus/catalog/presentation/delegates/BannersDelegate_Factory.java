/*
 * Builds BannersDelegate instances from six providers. The constructor and create only store the
 * providers. Each get call resolves every provider once, in parameter order, and passes the
 * results to newInstance, which calls the BannersDelegate constructor. Nothing is cached here, so
 * every get returns a new delegate, and a provider that throws aborts that get before any delegate
 * is built.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate;
import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;

public final class BannersDelegate_Factory implements Factory<BannersDelegate> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<AdsLabelDelegate> markAdvertisementDelegateProvider;

  public BannersDelegate_Factory(Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<DeepLinkHandler> deepLinkProvider,
      Provider<FeatureFlags> featureProvider,
      Provider<AdsLabelDelegate> markAdvertisementDelegateProvider) {
    this.analyticsProvider = analyticsProvider;
    this.promoAnalyticsProvider = promoAnalyticsProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.featureProvider = featureProvider;
    this.markAdvertisementDelegateProvider = markAdvertisementDelegateProvider;
  }

  @Override
  public BannersDelegate get() {
    // Argument order must match newInstance's parameter list: analytics, promo reporter, location
    // repository, deep link handler, feature flags, then the ads label delegate.
    return newInstance(analyticsProvider.get(), promoAnalyticsProvider.get(), locationRepositoryProvider.get(), deepLinkProvider.get(), featureProvider.get(), markAdvertisementDelegateProvider.get());
  }

  /**
   * create is a static equivalent of the constructor and resolves no provider, so building the
   * factory creates none of the dependency objects yet.
   */
  public static BannersDelegate_Factory create(Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<DeepLinkHandler> deepLinkProvider,
      Provider<FeatureFlags> featureProvider,
      Provider<AdsLabelDelegate> markAdvertisementDelegateProvider) {
    return new BannersDelegate_Factory(analyticsProvider, promoAnalyticsProvider, locationRepositoryProvider, deepLinkProvider, featureProvider, markAdvertisementDelegateProvider);
  }

  /**
   * newInstance builds a delegate from values a caller already holds, skipping the providers
   * entirely. It performs no checks and forwards all six arguments unchanged to the
   * BannersDelegate constructor.
   */
  public static BannersDelegate newInstance(Analytics analytics, ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter promoAnalytics,
      LocationRepository locationRepository, DeepLinkHandler deepLinkHandler,
      FeatureFlags feature, AdsLabelDelegate markAdvertisementDelegate) {
    return new BannersDelegate(analytics, promoAnalytics, locationRepository, deepLinkHandler, feature, markAdvertisementDelegate);
  }
}
