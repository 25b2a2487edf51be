/*
 * Error handler for the tick subscription; it prints the throwable's stack trace.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.delegate

import io.reactivex.rxjava3.functions.Consumer

object StackTraceConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
