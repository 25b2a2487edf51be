/*
 * Emits the same fixed Success result once for every value the upstream flow emits, discarding the
 * values. The upstream controls the count and timing, and its failures and completion reach the
 * collector unchanged.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult

class ConfirmedPhoneFlow(
    private val upstream: Flow<Any?>,
    private val model: AuthPhoneResult.Success,
) : Flow<AuthPhoneResult.Success> {

    override suspend fun collect(collector: FlowCollector<AuthPhoneResult.Success>) {
        upstream.collect(ConfirmedPhoneCollector(collector, model))
    }

    private class ConfirmedPhoneCollector<T>(
        private val downstream: FlowCollector<AuthPhoneResult.Success>,
        private val model: AuthPhoneResult.Success,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // For example, two upstream emissions yield the model twice, and an empty upstream
            // yields nothing.
            downstream.emit(model)
        }
    }
}
