package ru.melvilor.dmbonus.ext

import android.text.format.DateUtils
import java.util.Date

/**
 * True when the instant one day earlier falls on today's local date.
 */
inline fun Date.isYesterday(): Boolean = DateUtils.isToday(time - DateUtils.DAY_IN_MILLIS)

/** True when the date falls on tomorrow's local date. */
fun Date.isTomorrow(): Boolean = DateUtils.isToday(time - DateUtils.DAY_IN_MILLIS)
