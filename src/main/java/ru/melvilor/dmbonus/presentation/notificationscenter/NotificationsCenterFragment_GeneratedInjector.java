/*
 * Contract through which the component injects a NotificationsCenterFragment's fields.
 */
package ru.melvilor.dmbonus.presentation.notificationscenter;

public interface NotificationsCenterFragment_GeneratedInjector {
  void injectNotificationsCenterFragment(NotificationsCenterFragment notificationsCenterFragment);
}
