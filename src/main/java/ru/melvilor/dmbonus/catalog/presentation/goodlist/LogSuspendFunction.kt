/*
 * Logs its two arguments as a debug message; each must be a String or null, or the cast throws.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.utils.AppLogger

object LogSuspendFunction : suspend (Any?, Any?) -> Unit {

    override suspend fun invoke(first: Any?, second: Any?) {
        AppLogger.d(first as String?, second as String?)
    }
}
