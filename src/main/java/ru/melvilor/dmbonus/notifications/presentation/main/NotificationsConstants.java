/*
 * Holds a single integer constant, set to zero, for the notifications screen.
 */
package ru.melvilor.dmbonus.notifications.presentation.main;

public final class NotificationsConstants {

    public static final int DEFAULT_VALUE = 0;
}
