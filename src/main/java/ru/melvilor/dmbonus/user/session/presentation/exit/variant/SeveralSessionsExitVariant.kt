package ru.melvilor.dmbonus.user.session.presentation.exit.variant

import ru.melvilor.dmbonus.user.session.api.domain.model.UserSessionExitVariantModel
import ru.melvilor.dmbonus.user.session.domain.usecase.exit.SessionDataUseCase
import ru.melvilor.dmbonus.user.session.presentation.exit.variant.contract.ExitVariantHandler

internal class SeveralSessionsExitVariant(
    private val sessionExitSeveralUseCase: SessionDataUseCase
) : ExitVariantHandler {

    override fun isAvailable(variant: UserSessionExitVariantModel): Boolean =
        variant is UserSessionExitVariantModel.SeveralExitVariantModel

    /**
     * Clears every id in sessionIds in one call. The cast relies on isAvailable having accepted
     * the variant first, as the executor ensures; otherwise it throws ClassCastException.
     */
    override suspend fun handle(params: ExitVariantHandler.VariantParams) {
        sessionExitSeveralUseCase.clearSessions(
            (params.variant as UserSessionExitVariantModel.SeveralExitVariantModel).sessionIds
        )
    }

}
