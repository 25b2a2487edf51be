/*
 * Plugs ErrorReporter into RxJava Completable error recovery. Each error is reported with no
 * message and with the last flag set, then handed back as Completable.error, so subscribers still
 * receive the failure.
 */
package ru.melvilor.dmbonus.exceptionshandler

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.utils.CallerFinder

class CompletableErrorHandler<T, R : Any>(
        private val exceptionHandler: ErrorReporter
) : Function<Throwable, CompletableSource> {
    override fun apply(error: Throwable): CompletableSource {
        //в данном конкретном случае нет смысла показывать сообщение, т.к результат ошибочен безусловно
        val errorContext = CallerFinder.findCaller()
        exceptionHandler.reportError(error, errorContext, false, true)
        return Completable.error(error)
    }
}
