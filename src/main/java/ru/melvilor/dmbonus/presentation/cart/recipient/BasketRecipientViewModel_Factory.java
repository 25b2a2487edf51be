/*
 * Builds a basket recipient view model from six dependencies: application, basket repository,
 * preferences, navigator, analytics and the user's own repository. The constructor and create only
 * store the providers. Each get call reads every provider once and forwards the values to
 * newInstance, which calls the view model constructor. No instance is cached, so repeated get
 * calls yield separate view models. The BasketRepository used here is imported from the basket
 * package, not from ru.melvilor.dmbonus.domain.basket, which the promocode input factory imports.
 */
package ru.melvilor.dmbonus.presentation.cart.recipient;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.user.api.UserSelfRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import basket.BasketRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class BasketRecipientViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Unlike the promocode input factory, this factory also depends on a user repository, and that
   * repository comes last in every parameter list.
   */
  private final Provider<UserSelfRepository> userRepositoryProvider;

  public BasketRecipientViewModel_Factory(Provider<Application> appProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<UserSelfRepository> userRepositoryProvider) {
    this.appProvider = appProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BasketRecipientViewModel get() {
    // The argument order is application, basket repository, preferences, navigator, analytics,
    // user repository. Keep it matched to the constructor when either one changes, because the
    // promocode input factory orders its shared dependencies differently.
    return newInstance(appProvider.get(), basketRepositoryProvider.get(), dmPreferencesProvider.get(), navProvider.get(), analyticsProvider.get(), userRepositoryProvider.get());
  }

  public static BasketRecipientViewModel_Factory create(Provider<Application> appProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<UserSelfRepository> userRepositoryProvider) {
    return new BasketRecipientViewModel_Factory(appProvider, basketRepositoryProvider, dmPreferencesProvider, navProvider, analyticsProvider, userRepositoryProvider);
  }

  /**
   * Lets callers that already hold the six instances build the view model without any providers.
   */
  public static BasketRecipientViewModel newInstance(Application app,
      BasketRepository basketRepository, AppPreferences dmPreferences, Navigator nav,
      Analytics analytics, UserSelfRepository userRepository) {
    return new BasketRecipientViewModel(app, basketRepository, dmPreferences, nav, analytics, userRepository);
  }
}
