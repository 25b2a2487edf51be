/*
 * Runs the social-session clear step on the use case's own dispatcher and passes its Unit result
 * to a flow collector.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.social

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialSessionClear
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialSessionUseCase

class SocialFlowCollector(
    val useCase: SocialSessionUseCase
) {

    suspend fun collect(collector: FlowCollector<Unit>) {
        // The emit happens only after withContext returns, so the collector hears nothing until
        // clearing finishes, and an exception skips it.
        collector.emit(
            withContext(
                useCase.dispatcher,
                SocialSessionClear(useCase, null)
            )
        )
    }
}
