package ru.melvilor.dmbonus.domain.favorites

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.utils.AppLogger

// Loading errors are swallowed here; subscribers still receive them.
object IgnoreErrorConsumer : Consumer<Throwable> {
    /**
     * A doOnError side effect only: it cannot replace or stop the error.
     */
    override fun accept(it: Throwable) { AppLogger.LogLevel.VERBOSE }
}
