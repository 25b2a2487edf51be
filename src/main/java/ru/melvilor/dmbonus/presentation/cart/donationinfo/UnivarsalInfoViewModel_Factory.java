/*
 * Builds UnivarsalInfoViewModel instances from three injected providers: the Application, the
 * Navigator and the DeepLinkHandler. The constructor or create() only stores the providers. Each
 * get() call reads a value from every provider and passes the values to newInstance, which calls
 * the view-model constructor in the same argument order.
 */
package ru.melvilor.dmbonus.presentation.cart.donationinfo;

import android.app.Application;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class UnivarsalInfoViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  public UnivarsalInfoViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<DeepLinkHandler> deepLinkProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public UnivarsalInfoViewModel get() {
    // Providers are read on each call rather than at construction, so any failure in a provider
    // shows up here, not when the factory is built.
    return newInstance(appProvider.get(), navProvider.get(), deepLinkProvider.get());
  }

  public static UnivarsalInfoViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<DeepLinkHandler> deepLinkProvider) {
    return new UnivarsalInfoViewModel_Factory(appProvider, navProvider, deepLinkProvider);
  }

  public static UnivarsalInfoViewModel newInstance(Application app, Navigator nav,
      DeepLinkHandler deepLink) {
    return new UnivarsalInfoViewModel(app, nav, deepLink);
  }
}
