/*
 * Snapshots the current moment into Calendar fields at construction, with yesterdayDate moved one
 * day back; nothing here refreshes them later.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.utils

import android.icu.util.Calendar
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class NotificationDateFormatter(
    val resManager: ResourceProvider,
) {

    val actualDate: Calendar = Calendar.getInstance()

    val todayDate: Calendar = Calendar.getInstance()

    val yesterdayDate: Calendar = Calendar.getInstance().apply {
        // add carries over into the year, so 1 January becomes 31 December of the previous year.
        add(Calendar.DAY_OF_YEAR, -1)
    }
}
