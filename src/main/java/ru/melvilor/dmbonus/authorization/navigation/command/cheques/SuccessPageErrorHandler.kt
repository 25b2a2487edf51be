package ru.melvilor.dmbonus.authorization.navigation.command.cheques

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

// On a flow error, navigates as if the user does not receive digital cheques only.
class SuccessPageErrorHandler(
    private val owner: ChequesSuccessCommand,
    private val page: AuthorizationReason.DigitalChequesSuccessPage
) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {

    /**
     * Both the collector and the cause are ignored, and nothing is emitted downstream. Navigation
     * always uses false, whatever the error.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean>, cause: Throwable) {
        owner.navigateFromChequeSuccess(page, false)
    }

}
