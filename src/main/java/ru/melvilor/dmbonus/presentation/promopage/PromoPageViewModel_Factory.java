/*
 * Builds PromoPageViewModel instances: the instance get() takes one value from each of five
 * providers and passes them to newInstance, which calls the constructor. The static create and
 * newInstance let callers build the factory or the view model directly.
 */
package ru.melvilor.dmbonus.presentation.promopage;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import ru.melvilor.dmbonus.nav.Navigator;

import promo.PromoRepository;

import javax.inject.Provider;

public final class PromoPageViewModel_Factory implements Provider {
  private final Provider<PromoRepository> repoProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Application> appProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  public PromoPageViewModel_Factory(Provider<PromoRepository> repoProvider,
      Provider<Navigator> navProvider, Provider<Application> appProvider,
      Provider<Analytics> analyticsProvider, Provider<DeepLinkHandler> deepLinkProvider) {
    this.repoProvider = repoProvider;
    this.navProvider = navProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public PromoPageViewModel get() {
    // Each call fetches fresh values from all five providers and constructs a new view model. The
    // argument order must match the constructor's order: repo, nav, app, analytics,
    // deepLinkHandler.
    return newInstance(repoProvider.get(), navProvider.get(), appProvider.get(), analyticsProvider.get(), deepLinkProvider.get());
  }

  public static PromoPageViewModel_Factory create(Provider<PromoRepository> repoProvider,
      Provider<Navigator> navProvider, Provider<Application> appProvider,
      Provider<Analytics> analyticsProvider, Provider<DeepLinkHandler> deepLinkProvider) {
    return new PromoPageViewModel_Factory(repoProvider, navProvider, appProvider, analyticsProvider, deepLinkProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers entirely.
   */
  public static PromoPageViewModel newInstance(PromoRepository repo, Navigator nav,
      Application app, Analytics analytics, DeepLinkHandler deepLinkHandler) {
    return new PromoPageViewModel(repo, nav, app, analytics, deepLinkHandler);
  }
}
