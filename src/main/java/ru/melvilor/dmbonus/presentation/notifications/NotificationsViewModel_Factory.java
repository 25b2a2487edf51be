/*
 * Builds a NotificationsViewModel from six dependencies: get() resolves each provider and forwards
 * the values to newInstance, which calls the constructor in a fixed argument order. create() only
 * wraps the providers; no dependency is resolved until get() runs.
 */
package ru.melvilor.dmbonus.presentation.notifications;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import notifications.NotificationsRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class NotificationsViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  /**
   * Providers are kept rather than values so each get() resolves dependencies at that moment;
   * dmPreferencesProvider supplies AppPreferences and deepLinkProvider supplies DeepLinkHandler.
   */
  public NotificationsViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  /**
   * Each call returns a new view model, and providers are asked in parameter order, application
   * first and deep-link handler last; an exception from any of them stops construction.
   */
  @Override
  public NotificationsViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), notificationsRepositoryProvider.get(), dmPreferencesProvider.get(), analyticsProvider.get(), deepLinkProvider.get());
  }

  public static NotificationsViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    return new NotificationsViewModel_Factory(appProvider, navProvider, notificationsRepositoryProvider, dmPreferencesProvider, analyticsProvider, deepLinkProvider);
  }

  /**
   * Arguments go straight to the constructor in the same positions, so a change to the
   * constructor's parameter list must be matched here and in get().
   */
  public static NotificationsViewModel newInstance(Application app, Navigator nav,
      NotificationsRepository notificationsRepository, AppPreferences dmPreferences,
      Analytics analytics, DeepLinkHandler deepLinkHandler) {
    return new NotificationsViewModel(app, nav, notificationsRepository, dmPreferences, analytics, deepLinkHandler);
  }
}
