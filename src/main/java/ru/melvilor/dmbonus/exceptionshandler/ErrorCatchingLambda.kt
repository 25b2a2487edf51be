/*
 * Reports a flow error, then passes it to a block that runs on the collector, matching the handler
 * shape that Flow.catch takes. The rethrow flag becomes the fourth argument of reportError. If
 * reportError throws, the block never runs.
 */
package ru.melvilor.dmbonus.exceptionshandler

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.utils.CallerFinder

class ErrorCatchingLambda<T>(
        private val handler: ErrorReporter,
        private val rethrow: Boolean,
        private val block: suspend FlowCollector<T>.(throwable: Throwable) -> Unit
) : suspend (FlowCollector<T>, Throwable) -> Unit {
    //todo подумать над логированием и передачей аргументов
    override suspend fun invoke(collector: FlowCollector<T>, throwable: Throwable) {
        val errorContext = CallerFinder.findCaller()
        handler.reportError(throwable, errorContext, false, rethrow)
        collector.block(throwable)
    }
}
