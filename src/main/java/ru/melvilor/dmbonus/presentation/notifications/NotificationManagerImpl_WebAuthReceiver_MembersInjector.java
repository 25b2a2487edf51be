/*
 * Sets the four dependency fields of a WebAuthReceiver: injectMembers pulls one value from each
 * provider held since construction and hands it to a static setter that writes the field directly.
 * The static setters can also be called on their own with values already at hand.
 */
package ru.melvilor.dmbonus.presentation.notifications;

import android.app.Application;

import dagger.MembersInjector;

import ru.melvilor.dmbonus.nav.Navigator;

import webauth.WebAuthRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class NotificationManagerImpl_WebAuthReceiver_MembersInjector implements MembersInjector<NotificationManagerImpl.WebAuthReceiver> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<WebAuthRepository> webAuthRepositoryProvider;

  public NotificationManagerImpl_WebAuthReceiver_MembersInjector(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<WebAuthRepository> webAuthRepositoryProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.webAuthRepositoryProvider = webAuthRepositoryProvider;
  }

  public static MembersInjector<NotificationManagerImpl.WebAuthReceiver> create(
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider,
      Provider<WebAuthRepository> webAuthRepositoryProvider) {
    return new NotificationManagerImpl_WebAuthReceiver_MembersInjector(appProvider, navProvider, analyticsProvider, webAuthRepositoryProvider);
  }

  /**
   * Asks every provider again on each call, in the order app, navigator, analytics, repository;
   * whether a value is new or shared depends on that provider. If one get() throws, fields set
   * before it stay set and later ones are left untouched.
   */
  @Override
  public void injectMembers(NotificationManagerImpl.WebAuthReceiver instance) {
    injectApp(instance, appProvider.get());
    injectNav(instance, navProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectWebAuthRepository(instance, webAuthRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the receiver's field must be reachable from this class in the
   * same package; a null argument is stored as given.
   */
  public static void injectApp(NotificationManagerImpl.WebAuthReceiver instance, Application app) {
    instance.app = app;
  }

  public static void injectNav(NotificationManagerImpl.WebAuthReceiver instance, Navigator nav) {
    instance.nav = nav;
  }

  public static void injectAnalytics(NotificationManagerImpl.WebAuthReceiver instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectWebAuthRepository(NotificationManagerImpl.WebAuthReceiver instance,
      WebAuthRepository webAuthRepository) {
    instance.webAuthRepository = webAuthRepository;
  }
}
