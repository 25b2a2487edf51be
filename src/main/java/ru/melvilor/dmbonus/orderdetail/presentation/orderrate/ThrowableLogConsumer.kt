/*
 * Stateless Consumer that passes each Throwable it receives to AppLogger.logException.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.utils.AppLogger

object ThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.logException(t)
    }
}
