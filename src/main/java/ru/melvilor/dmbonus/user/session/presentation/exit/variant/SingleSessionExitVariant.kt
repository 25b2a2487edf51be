/*
 * Handles a SingleSessionId selection by passing its one session id to clearSession on the
 * injected SessionStateUseCase. handle casts the variant without a check, so it must run only
 * after isAvailable has accepted it, as the executor does; otherwise a ClassCastException is
 * thrown.
 */
package ru.melvilor.dmbonus.user.session.presentation.exit.variant

import ru.melvilor.dmbonus.user.session.api.domain.model.SessionSelection
import ru.melvilor.dmbonus.user.session.domain.usecase.exit.SessionStateUseCase
import ru.melvilor.dmbonus.user.session.presentation.exit.variant.contract.ExitVariantHandler

internal class SingleSessionExitVariant(
    private val sessionExitSeveralUseCase: SessionStateUseCase
) : ExitVariantHandler {

    override fun isAvailable(variant: SessionSelection): Boolean =
        variant is SessionSelection.SingleSessionId

    override suspend fun handle(params: ExitVariantHandler.VariantParams) {
        sessionExitSeveralUseCase.clearSession(
            (params.variant as SessionSelection.SingleSessionId).sessionId
        )
    }

}
