/*
 * Fits the Flow.catch signature so that any flow failure goes to the owner's showError, which
 * reports it and then closes authorization.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import kotlinx.coroutines.flow.FlowCollector

class ErrorFlowHandler(private val owner: AuthConfirmVkCodeDelegate) : suspend (FlowCollector<*>, Throwable) -> Unit {
    
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        owner.showError(error)
    }
}
