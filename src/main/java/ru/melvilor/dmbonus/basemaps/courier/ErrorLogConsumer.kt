/*
 * Rx error consumer that only logs the throwable, changing no state.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.utils.AppLogger

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException(error)
    }
}
