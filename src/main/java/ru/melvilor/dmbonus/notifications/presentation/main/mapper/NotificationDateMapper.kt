/*
 * Holds a NotificationDateFormatter as a public property and defines no behaviour itself.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.mapper

import ru.melvilor.dmbonus.notifications.presentation.main.utils.NotificationDateFormatter

class NotificationDateMapper(
    val dateFormatter: NotificationDateFormatter,
)
