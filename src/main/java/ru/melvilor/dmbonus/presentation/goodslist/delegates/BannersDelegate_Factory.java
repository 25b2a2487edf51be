/*
 * Builds BannersDelegate objects for dependency injection. Each get() takes one value from each of
 * three providers (analytics, location repository and deep-link handler) and hands them, in that
 * order, to newInstance, which calls the BannersDelegate constructor. create only wraps the
 * providers in a factory without resolving them, so no dependency is fetched until get() runs.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates;

import location.LocationRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

public final class BannersDelegate_Factory implements Provider {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  public BannersDelegate_Factory(Provider<Analytics> analyticsProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    this.analyticsProvider = analyticsProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public BannersDelegate get() {
    // The providers are resolved here, on every call, and are never cached in the factory; whether
    // repeated calls share dependency objects depends on the providers that were supplied.
    return newInstance(analyticsProvider.get(), locationRepositoryProvider.get(), deepLinkProvider.get());
  }

  public static BannersDelegate_Factory create(Provider<Analytics> analyticsProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    return new BannersDelegate_Factory(analyticsProvider, locationRepositoryProvider, deepLinkProvider);
  }

  public static BannersDelegate newInstance(Analytics analytics,
      LocationRepository locationRepository, DeepLinkHandler deepLink) {
    return new BannersDelegate(analytics, locationRepository, deepLink);
  }
}
