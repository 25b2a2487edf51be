package ru.melvilor.dmbonus.presentation.notifications;

/**
 * The component that injects NotificationsFragment implements this. Renaming the method or its
 * parameter type breaks that contract.
 */
public interface NotificationsFragment_GeneratedInjector {
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
