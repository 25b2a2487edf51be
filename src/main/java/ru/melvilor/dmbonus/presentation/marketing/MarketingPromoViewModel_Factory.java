package ru.melvilor.dmbonus.presentation.marketing;

import android.app.Application;

import l20.DeepLinkHandler;

import pw.a_2;

import j20.Navigator;

public final class MarketingPromoViewModel_Factory implements a_2 {
  /**
   * Although the field is named context, it is typed Application, so only the application object
   * can be supplied here.
   */
  private final a_2<Application> contextProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<DeepLinkHandler> deepLinkProvider;

  public MarketingPromoViewModel_Factory(a_2<Application> contextProvider,
      a_2<Navigator> navProvider, a_2<DeepLinkHandler> deepLinkProvider) {
    this.contextProvider = contextProvider;
    this.navProvider = navProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  /**
   * Each call queries all three providers and builds a new MarketingPromoViewModel.
   */
  @Override
  public MarketingPromoViewModel get() {
    return newInstance(contextProvider.get(), navProvider.get(), deepLinkProvider.get());
  }

  public static MarketingPromoViewModel_Factory create(a_2<Application> contextProvider,
      a_2<Navigator> navProvider, a_2<DeepLinkHandler> deepLinkProvider) {
    return new MarketingPromoViewModel_Factory(contextProvider, navProvider, deepLinkProvider);
  }

  public static MarketingPromoViewModel newInstance(Application context, Navigator nav,
      DeepLinkHandler deepLink) {
    return new MarketingPromoViewModel(context, nav, deepLink);
  }
}
