package ru.melvilor.dmbonus.presentation.promopage;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import deeplink.DeepLinkHandler;

import navigation.Navigator;

import promo.PromoRepository;

import pw.a_2;

/**
 * Builds a PromoPageViewModel from five providers.
 */
public final class PromoPageViewModel_Factory implements a_2 {
  private final a_2<PromoRepository> repoProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Application> appProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<DeepLinkHandler> deepLinkProvider;

  public PromoPageViewModel_Factory(a_2<PromoRepository> repoProvider,
      a_2<Navigator> navProvider, a_2<Application> appProvider,
      a_2<Analytics> analyticsProvider, a_2<DeepLinkHandler> deepLinkProvider) {
    this.repoProvider = repoProvider;
    this.navProvider = navProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public PromoPageViewModel get() {
    return newInstance(repoProvider.get(), navProvider.get(), appProvider.get(), analyticsProvider.get(), deepLinkProvider.get());
  }

  public static PromoPageViewModel_Factory create(a_2<PromoRepository> repoProvider,
      a_2<Navigator> navProvider, a_2<Application> appProvider,
      a_2<Analytics> analyticsProvider, a_2<DeepLinkHandler> deepLinkProvider) {
    return new PromoPageViewModel_Factory(repoProvider, navProvider, appProvider, analyticsProvider, deepLinkProvider);
  }

  /**
   * Arguments go to the constructor in this order: repo, nav, app, analytics, deep link handler.
   * Keep it in step with PromoPageViewModel's constructor.
   */
  public static PromoPageViewModel newInstance(PromoRepository repo, Navigator nav,
      Application app, Analytics analytics, DeepLinkHandler deepLinkHandler) {
    return new PromoPageViewModel(repo, nav, app, analytics, deepLinkHandler);
  }
}
