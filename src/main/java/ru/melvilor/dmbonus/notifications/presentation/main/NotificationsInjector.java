/*
 * Declares the call a component uses to fill a NotificationsFragment's dependencies.
 */
package ru.melvilor.dmbonus.notifications.presentation.main;

public interface NotificationsInjector {

	void inject(NotificationsFragment fragment);
}
