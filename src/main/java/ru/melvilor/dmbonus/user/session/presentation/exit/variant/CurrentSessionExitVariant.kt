/*
 * Handles the AllSessions selection by wrapping the confirmed flag in an AuthStateFlag and passing
 * it to the injected SessionExitUseCase. isAvailable declines every other selection, so the
 * executor tries another handler for those.
 */
package ru.melvilor.dmbonus.user.session.presentation.exit.variant

import ru.melvilor.dmbonus.user.session.api.domain.model.SessionSelection
import ru.melvilor.dmbonus.user.session.domain.usecase.exit.SessionExitUseCase
import ru.melvilor.dmbonus.user.session.presentation.exit.variant.contract.ExitVariantHandler

internal class CurrentSessionExitVariant(
    private val sessionExitCurrentUseCase: SessionExitUseCase
) : ExitVariantHandler {

    override fun isAvailable(variant: SessionSelection): Boolean =
        variant is SessionSelection.AllSessions

    override suspend fun handle(params: ExitVariantHandler.VariantParams) {
        sessionExitCurrentUseCase.execute(SessionExitUseCase.AuthStateFlag(params.confirmed))
    }

}
