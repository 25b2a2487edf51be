/*
 * Reports whether the current time lies in a half-open window: at or after dateFrom, strictly
 * before dateTo.
 */
package ru.melvilor.dmbonus.model.ads

import java.util.Calendar
import java.util.Date

internal object ActiveNowCheck : Function2<Date, Date, Boolean> {

    override fun invoke(dateFrom: Date, dateTo: Date): Boolean {
        val currentDate = Calendar.getInstance().time

        return dateFrom <= currentDate &&
                dateTo > currentDate
    }

}
