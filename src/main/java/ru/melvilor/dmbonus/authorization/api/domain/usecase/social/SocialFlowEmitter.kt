/*
 * Fetches the social authorization status on the use case's dispatcher and emits the nullable
 * Boolean it produces to a flow collector.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.social

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialAuthStatusUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialSessionFetch

class SocialFlowEmitter(
    val useCase: SocialAuthStatusUseCase
) {

    suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Switching context only around the fetch keeps the emit in the collector's own context,
        // as flow rules expect.
        collector.emit(
            withContext(
                useCase.dispatcher,
                SocialSessionFetch(useCase, null)
            )
        )
    }
}
