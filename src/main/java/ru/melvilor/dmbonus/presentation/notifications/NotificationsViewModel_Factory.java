package ru.melvilor.dmbonus.presentation.notifications;

import android.app.Application;

import preferences.DmPreferences;

import navigation.Navigator;

import deeplink.DeepLinkHandler;

import notifications.NotificationsRepository;

import pw.a_2;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Creates NotificationsViewModel from six providers. Each get() call resolves every dependency
 * again and returns a new ViewModel.
 */
public final class NotificationsViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<NotificationsRepository> notificationsRepositoryProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<DeepLinkHandler> deepLinkProvider;

  /**
   * Parameter order here must match create and newInstance. Two providers of the same type would
   * compile even if swapped.
   */
  public NotificationsViewModel_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider,
      a_2<NotificationsRepository> notificationsRepositoryProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Analytics> analyticsProvider,
      a_2<DeepLinkHandler> deepLinkProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public NotificationsViewModel get() {
    return newInstance(appProvider.get(), navProvider.get(), notificationsRepositoryProvider.get(), dmPreferencesProvider.get(), analyticsProvider.get(), deepLinkProvider.get());
  }

  public static NotificationsViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider,
      a_2<NotificationsRepository> notificationsRepositoryProvider,
      a_2<DmPreferences> dmPreferencesProvider, a_2<Analytics> analyticsProvider,
      a_2<DeepLinkHandler> deepLinkProvider) {
    return new NotificationsViewModel_Factory(appProvider, navProvider, notificationsRepositoryProvider, dmPreferencesProvider, analyticsProvider, deepLinkProvider);
  }

  /**
   * Calls the constructor directly, so callers that already hold the dependencies can skip the
   * providers. Argument order must follow the NotificationsViewModel constructor.
   */
  public static NotificationsViewModel newInstance(Application app, Navigator nav,
      NotificationsRepository notificationsRepository, DmPreferences dmPreferences,
      Analytics analytics, DeepLinkHandler deepLinkHandler) {
    return new NotificationsViewModel(app, nav, notificationsRepository, dmPreferences, analytics, deepLinkHandler);
  }
}
