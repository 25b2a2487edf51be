/*
 * Recovery function for RxJava Observable: it reports each error with no message and the last flag
 * set, then returns Observable.error with the same throwable, so the downstream chain still
 * terminates with it.
 */
package ru.melvilor.dmbonus.exceptionshandler

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.utils.CallerFinder

class ObservableErrorHandler<T : Any, R : Any>(
        private val exceptionHandler: ErrorReporter
) : Function<Throwable, ObservableSource<T>> {
    override fun apply(error: Throwable): Observable<T> {
        //в данном конкретном случае нет смысла показывать сообщение, т.к результат ошибочен безусловно
        val errorContext = CallerFinder.findCaller()
        exceptionHandler.reportError(error, errorContext, false, true)
        return Observable.error(error)
    }
}
