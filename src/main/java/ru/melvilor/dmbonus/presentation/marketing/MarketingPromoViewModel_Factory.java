/*
 * Builds MarketingPromoViewModel objects from providers of the Application, a Navigator and a
 * DeepLinkHandler. Each get() calls the three providers in that order and hands the values to
 * newInstance, which calls the view model constructor, so each call returns a new instance.
 */
package ru.melvilor.dmbonus.presentation.marketing;

import android.app.Application;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class MarketingPromoViewModel_Factory implements Provider {
  /**
   * Typed as Application though named contextProvider; its value becomes the view model's first
   * argument, named context.
   */
  private final Provider<Application> contextProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  public MarketingPromoViewModel_Factory(Provider<Application> contextProvider,
      Provider<Navigator> navProvider, Provider<DeepLinkHandler> deepLinkProvider) {
    this.contextProvider = contextProvider;
    this.navProvider = navProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public MarketingPromoViewModel get() {
    return newInstance(contextProvider.get(), navProvider.get(), deepLinkProvider.get());
  }

  public static MarketingPromoViewModel_Factory create(Provider<Application> contextProvider,
      Provider<Navigator> navProvider, Provider<DeepLinkHandler> deepLinkProvider) {
    return new MarketingPromoViewModel_Factory(contextProvider, navProvider, deepLinkProvider);
  }

  public static MarketingPromoViewModel newInstance(Application context, Navigator nav,
      DeepLinkHandler deepLink) {
    return new MarketingPromoViewModel(context, nav, deepLink);
  }
}
