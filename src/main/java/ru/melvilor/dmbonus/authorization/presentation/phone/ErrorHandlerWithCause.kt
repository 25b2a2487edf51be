/*
 * Forwards a flow error to the view model, unwrapping one level: the cause if present, otherwise
 * the error itself.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlinx.coroutines.flow.FlowCollector

class ErrorHandlerWithCause(val owner: AuthEnterPhoneViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable): Unit = owner.handleRequestError(error.cause ?: error)
}
