/*
 * Turns a domain event model into a network request and posts it with a token fetched from the
 * token repository. The call suspends until the request finishes, and any failure goes up to the
 * caller.
 */
package ru.melvilor.dmbonus.programmatica.data

import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.programmatica.data.network.ProgrammaticaApi
import ru.melvilor.dmbonus.programmatica.data.network.mapper.ProgrammaticaMapper
import ru.melvilor.dmbonus.programmatica.data.network.model.request.ProgrammaticaAnalyticsRequest
import ru.melvilor.dmbonus.programmatica.domain.model.ProgrammaticaEventParamsModel

class ProgrammaticaAnalyticsRepository(
    private val api: ProgrammaticaApi,
    mapper: ProgrammaticaMapper,
    private val tokenRepository: TokenRepository,
) {
    suspend fun sendEvent(
        model: ProgrammaticaEventParamsModel,
    ) {
        // Field values pass through unchanged; only the placement is reduced to its eventName,
        // which becomes the action.
        val request = ProgrammaticaAnalyticsRequest(
            action = model.placement.eventName,
            productId = model.productId,
            productIds = model.productIds,
            purchaseCost = model.purchaseCost,
            orderId = model.orderId,
            pageUrl = model.pageUrl,
        )
        api.sendProgrammaticaAnalyticsEvent(tokenRepository.fetchToken(false), request)
    }
}
