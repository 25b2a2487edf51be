/*
 * Declares an empty mapper class with no members or behavior.
 */
package ru.melvilor.dmbonus.downtime.presentation.notification.mapper

class DowntimeNotificationMapper
