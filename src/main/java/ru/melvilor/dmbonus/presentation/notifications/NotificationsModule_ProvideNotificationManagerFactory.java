/*
 * Supplies the NotificationManager binding: get() draws the application, notifications repository
 * and analytics from their providers and passes them, with the module instance, to the module's
 * own provideNotificationManager method.
 */
package ru.melvilor.dmbonus.presentation.notifications;

import android.app.Application;

import java.util.Objects;

import notifications.NotificationsRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class NotificationsModule_ProvideNotificationManagerFactory implements Provider {
  private final NotificationsModule module;

  private final Provider<Application> appProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public NotificationsModule_ProvideNotificationManagerFactory(NotificationsModule module,
      Provider<Application> appProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Nothing is cached here, so each call runs the module method again and draws every dependency
   * anew.
   */
  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, appProvider.get(), notificationsRepositoryProvider.get(), analyticsProvider.get());
  }

  public static NotificationsModule_ProvideNotificationManagerFactory create(
      NotificationsModule module, Provider<Application> appProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new NotificationsModule_ProvideNotificationManagerFactory(module, appProvider, notificationsRepositoryProvider, analyticsProvider);
  }

  /**
   * The null check turns a null result from the module into a NullPointerException at this point,
   * with the given message, rather than handing null on to whatever consumes the
   * NotificationManager.
   */
  public static NotificationManager provideNotificationManager(NotificationsModule instance,
      Application app, NotificationsRepository notificationsRepository, Analytics analytics) {
    return Objects.requireNonNull(instance.provideNotificationManager(app, notificationsRepository, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
