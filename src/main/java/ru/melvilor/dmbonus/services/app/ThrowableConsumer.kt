/*
 * A single shared RxJava consumer that logs the full stack trace of each error it receives through
 * AppLogger at ERROR level.
 */
package ru.melvilor.dmbonus.services.app

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.utils.AppLogger

object ThrowableConsumer : Consumer<Any> {
    /**
     * If the argument is not a Throwable, the cast throws ClassCastException before anything is
     * logged.
     */
    override fun accept(throwable: Any) {
        // Errors are logged here.
        val error = (throwable as Throwable)
        val level = AppLogger.Level.ERROR
        AppLogger.log(Log.getStackTraceString(error), level)
    }
}
