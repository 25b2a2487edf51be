package ru.melvilor.dmbonus.presentation.cart.donationinfo;

import android.app.Application;

import deeplink.DeepLinkHandler;

import pw.a_2;

import navigation.Navigator;

/**
 * Builds a new UnivarsalInfoViewModel from three providers. Nothing is cached, so every get()
 * returns a fresh instance.
 */
public final class UnivarsalInfoViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<DeepLinkHandler> deepLinkProvider;

  public UnivarsalInfoViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<DeepLinkHandler> deepLinkProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public UnivarsalInfoViewModel get() {
    // Each provider is read once, left to right, in the constructor's parameter order.
    return newInstance(appProvider.get(), navProvider.get(), deepLinkProvider.get());
  }

  public static UnivarsalInfoViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<DeepLinkHandler> deepLinkProvider) {
    return new UnivarsalInfoViewModel_Factory(appProvider, navProvider, deepLinkProvider);
  }

  /**
   * Direct construction for callers that already hold the three dependencies. The arguments are
   * passed through without null checks.
   */
  public static UnivarsalInfoViewModel newInstance(Application app, Navigator nav,
      DeepLinkHandler deepLink) {
    return new UnivarsalInfoViewModel(app, nav, deepLink);
  }
}
