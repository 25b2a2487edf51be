/*
 * Contract the component implements so a WebAuthReceiver can have its fields injected from it.
 */
package ru.melvilor.dmbonus.presentation.notifications;

public interface NotificationManagerImpl_WebAuthReceiver_GeneratedInjector {
  void injectNotificationManagerImpl_WebAuthReceiver(
      NotificationManagerImpl.WebAuthReceiver notificationManagerImpl_WebAuthReceiver);
}
