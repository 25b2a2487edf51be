/*
 * Function object that logs a throwable through AppLogger.e; the private constructor makes the
 * companion's loggerReference its only instance.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.utils.AppLogger

class ThrowableLoggerReference private constructor() : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        AppLogger.e(throwable)
    }

    companion object {

        val loggerReference = ThrowableLoggerReference()
    }
}
