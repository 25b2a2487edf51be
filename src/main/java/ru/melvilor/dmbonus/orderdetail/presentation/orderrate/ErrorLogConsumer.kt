/*
 * Rx error handler that hands each throwable to AppLogger and does nothing more.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.utils.AppLogger

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        AppLogger.logException(e)
    }
}
