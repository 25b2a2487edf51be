/*
 * Checks whether the current moment lies inside a start–end range given as strings, parsed with
 * the receiver format in GMT, with both ends inclusive.
 */
package ru.melvilor.dmbonus.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object DateRangeUtils {

    /**
     * проверка на то, чтобы текущая дата входит в пределы временного диапазона(включительно)
     */
    fun SimpleDateFormat.isWithinRange(startDateStr: String?, endDateStr: String?): Boolean {

        val now = Date()
        // This sets GMT on the caller's format instance itself, so the change stays for later uses
        // of that format.
        timeZone = TimeZone.getTimeZone("GMT")
        val startDate = if (startDateStr == null) null else try {
            parse(startDateStr)
        } catch (e: Exception) {
            null
        }

        val endDate = if (endDateStr == null) null else try {
            parse(endDateStr)
        } catch (e: Exception) {
            null
        }

        // A missing or unparseable bound gives false instead of leaving that side of the range
        // open.
        return (startDate != null
                && endDate != null
                && now >= startDate
                && now <= endDate)
    }


}
