/*
 * Declares an internal exception with no message, cause or extra fields.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.exception

internal class NotificationInfoEmptyException : Exception()
