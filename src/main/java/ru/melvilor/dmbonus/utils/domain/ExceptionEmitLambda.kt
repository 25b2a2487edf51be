/*
 * Reports a flow failure, together with the caller and the default handler flags, when a reporter
 * exists, then emits it as Result2.Error instead of rethrowing.
 */
package ru.melvilor.dmbonus.utils.domain

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.utils.CallerFinder

class ExceptionEmitLambda(private val exceptionHandler: ErrorReporter?) {

    suspend operator fun invoke(collector: FlowCollector<Result2<Any?>>, cause: Throwable) {
        exceptionHandler?.reportError(
            cause,
            CallerFinder.findCaller(),
            GeneralExceptionHandlerParams.DEFAULT.isShowSnack,
            GeneralExceptionHandlerParams.DEFAULT.isHandleUnauthorizedError
        )
        collector.emit(Result2.Error(Exception(cause)))
    }

}
