/*
 * Shared singleton Consumer for Throwable values whose accept only reads the VERBOSE log-level
 * constant.
 */
package ru.melvilor.dmbonus.domain.loyalty

import io.reactivex.rxjava3.functions.Consumer

import ru.melvilor.dmbonus.utils.AppLogger

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.LogLevel.VERBOSE
    }
}
