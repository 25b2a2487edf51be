/*
 * Error callback for Rx subscriptions that passes each throwable to AppLogger; one shared instance
 * is kept in the companion.
 */
package ru.melvilor.dmbonus.delegates.favorite

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.utils.AppLogger

class ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        AppLogger.logException(throwable)
    }

    companion object {
        val instance: ErrorLogConsumer = ErrorLogConsumer()
    }
}
