/*
 * Emits the same fixed UserNotFound result once for every value the upstream flow emits, ignoring
 * the values themselves. The upstream therefore decides how many emissions happen and when, and
 * its errors and completion pass straight through.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult

class BonusFlow(
    private val upstream: Flow<Any?>,
    private val model: AuthPhoneResult.UserNotFound,
) : Flow<AuthPhoneResult.UserNotFound> {

    override suspend fun collect(collector: FlowCollector<AuthPhoneResult.UserNotFound>) {
        upstream.collect(BonusFlowCollector(collector, model))
    }

    private class BonusFlowCollector<T>(
        private val downstream: FlowCollector<AuthPhoneResult.UserNotFound>,
        private val model: AuthPhoneResult.UserNotFound,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // For example, an upstream of three values yields the model three times, and an empty
            // upstream yields nothing.
            downstream.emit(model)
        }
    }
}
