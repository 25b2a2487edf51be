/*
 * Declares an empty mapper with no constructor parameters, fields or methods.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.mapper

class NotificationItemMapper()
