/*
 * Builds DescriptionBlockDelegate objects for Dagger from providers of a DeepLinkHandler, a
 * ResourceManager and a Navigator. get() resolves the three, and newInstance() passes them to the
 * delegate's constructor in that order.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class DescriptionBlockDelegate_Factory implements Factory<DescriptionBlockDelegate> {
  private final Provider<DeepLinkHandler> deepLinkProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Navigator> navProvider;

  public DescriptionBlockDelegate_Factory(Provider<DeepLinkHandler> deepLinkProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Navigator> navProvider) {
    this.deepLinkProvider = deepLinkProvider;
    this.resManagerProvider = resManagerProvider;
    this.navProvider = navProvider;
  }

  public static DescriptionBlockDelegate_Factory create(Provider<DeepLinkHandler> deepLink,
      Provider<ResourceManager> resManager, Provider<Navigator> nav) {
    return new DescriptionBlockDelegate_Factory(deepLink, resManager, nav);
  }

  /**
   * Lets callers that already hold the three dependencies skip the providers; get() also ends
   * here.
   */
  public static DescriptionBlockDelegate newInstance(DeepLinkHandler deepLink,
      ResourceManager resManager, Navigator nav) {
    return new DescriptionBlockDelegate(deepLink, resManager, nav);
  }

  @Override
  public DescriptionBlockDelegate get() {
    // Builds a new delegate on each call, reading the deep-link, resource and navigator providers
    // in that order; nothing is cached between calls.
    return newInstance(deepLinkProvider.get(), resManagerProvider.get(), navProvider.get());
  }
}
