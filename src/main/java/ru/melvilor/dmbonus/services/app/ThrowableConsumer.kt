package ru.melvilor.dmbonus.services.app

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.utils.AppLogger

object ThrowableConsumer : Consumer<Any> {
    override fun accept(throwable: Any) {
        // Errors are swallowed here.
        val error = (throwable as Throwable)
        val level = AppLogger.Level.ERROR
    }
}
