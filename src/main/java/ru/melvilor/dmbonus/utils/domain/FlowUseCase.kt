/*
 * Serves as the base for use cases that return Result2 flows. Subclasses build the flow in
 * createFlow, and execute wraps it so that any upstream exception is reported with its caller and
 * the given flags, then emitted as Result2.Error.
 */
package ru.melvilor.dmbonus.utils.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.utils.CallerFinder

abstract class FlowUseCase<P, R>(
    protected val coroutineDispatcher: CoroutineDispatcher,
    protected val generalExceptionHandlerDelegate: ErrorReporter
) {

    fun execute(
        parameters: P,
        generalExceptionHandlerParams: GeneralExceptionHandlerParams
    ): Flow<Result2<R>> {
        return createFlow(parameters)
            .catch { e ->
                generalExceptionHandlerDelegate.reportError(
                    e,
                    CallerFinder.findCaller(),
                    generalExceptionHandlerParams.isShowSnack,
                    generalExceptionHandlerParams.isHandleUnauthorizedError
                )
                emit(Result2.Error(Exception(e)))
            }
            .flowOn(coroutineDispatcher)
    }

    abstract protected fun createFlow(parameters: P): Flow<Result2<R>>

}
