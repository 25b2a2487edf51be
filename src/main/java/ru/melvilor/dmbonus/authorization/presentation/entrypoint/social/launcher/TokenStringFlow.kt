/*
 * Adapts a flow of social auth models into a flow of their code challenge strings, emitting one
 * string per upstream item, in order.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.api.domain.model.social.SocialAuthModel

class TokenStringFlow(private val sourceFlow: Flow<SocialAuthModel>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        sourceFlow.collect {
            collector.emit(it.codeChallenge)
        }
    }
}
