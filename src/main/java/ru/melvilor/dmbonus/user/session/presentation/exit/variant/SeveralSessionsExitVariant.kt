/*
 * Handles a SessionIdList selection by passing its session ids to clearSessions on the injected
 * SessionDataUseCase. handle casts the variant without a check, so it must run only after
 * isAvailable has accepted it, as the executor does; otherwise a ClassCastException is thrown.
 */
package ru.melvilor.dmbonus.user.session.presentation.exit.variant

import ru.melvilor.dmbonus.user.session.api.domain.model.SessionSelection
import ru.melvilor.dmbonus.user.session.domain.usecase.exit.SessionDataUseCase
import ru.melvilor.dmbonus.user.session.presentation.exit.variant.contract.ExitVariantHandler

internal class SeveralSessionsExitVariant(
    private val sessionExitSeveralUseCase: SessionDataUseCase
) : ExitVariantHandler {

    override fun isAvailable(variant: SessionSelection): Boolean =
        variant is SessionSelection.SessionIdList

    override suspend fun handle(params: ExitVariantHandler.VariantParams) {
        sessionExitSeveralUseCase.clearSessions(
            (params.variant as SessionSelection.SessionIdList).sessionIds
        )
    }

}
