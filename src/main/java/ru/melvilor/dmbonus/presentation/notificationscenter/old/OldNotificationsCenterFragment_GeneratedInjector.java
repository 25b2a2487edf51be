/*
 * Declares the one method a component uses to inject OldNotificationsCenterFragment.
 */
package ru.melvilor.dmbonus.presentation.notificationscenter.old;

public interface OldNotificationsCenterFragment_GeneratedInjector {
  void injectOldNotificationsCenterFragment(OldNotificationsCenterFragment oldNotificationsCenterFragment);
}
