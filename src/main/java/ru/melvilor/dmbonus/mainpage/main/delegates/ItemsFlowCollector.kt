/*
 * Observes the auth state and runs FlagSetLambda for each value. transformLatest cancels an
 * unfinished run when a newer value arrives, SuspendDispatchRef decides which repeats are dropped,
 * and collect only drives the chain.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

class ItemsFlowCollector(private val owner: PromoCodesBlockDelegate) {
    suspend operator fun invoke() {
        owner.authObserveStateUseCase.observe()
            .cancellable()
            .transformLatest(FlagSetLambda(owner))
            .distinctUntilChanged(SuspendDispatchRef)
            .collect()
    }
}
