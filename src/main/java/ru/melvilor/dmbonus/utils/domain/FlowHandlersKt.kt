/*
 * Adds to a flow a catch step that hands upstream exceptions to an optional reporter and ends the
 * flow without rethrowing, with upstream work run on the given dispatcher.
 */
package ru.melvilor.dmbonus.utils.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Catches exceptions of the upstream flow and passes them to [errorReporter].
 */
fun <T> Flow<T>.withGeneralExceptionHandler(
    coroutineDispatcher: CoroutineDispatcher,
    errorReporter: ErrorReporter?,
    generalExceptionHandlerParams: GeneralExceptionHandlerParams = GeneralExceptionHandlerParams.DEFAULT
): Flow<T> = catch {
    // With a null reporter the error is dropped silently.
    errorReporter?.reportError(it, CallerFinder.findCaller(), false, true)
}
    .flowOn(coroutineDispatcher)
