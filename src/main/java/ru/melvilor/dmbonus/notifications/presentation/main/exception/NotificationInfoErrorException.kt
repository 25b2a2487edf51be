/*
 * Declares a second internal exception that likewise carries no message or cause.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.exception

internal class NotificationInfoErrorException : Exception()
