/*
 * Forwards a flow failure to the phone screen's request-error handler, unwrapping one level of
 * cause. Its shape matches the handler that Flow.catch takes.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlinx.coroutines.flow.FlowCollector

class PhoneErrorCollector(val screen: AuthEnterPhoneViewModel) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, failure: Throwable) {
        val cause = failure.cause
        // A failure that wraps another passes the inner throwable; one without a cause is passed
        // itself. The collector is never used.
        screen.handleRequestError(cause ?: failure)
    }
}
