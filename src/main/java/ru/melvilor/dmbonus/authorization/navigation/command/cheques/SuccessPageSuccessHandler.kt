package ru.melvilor.dmbonus.authorization.navigation.command.cheques

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

// Navigates away from the success page for every emitted value.
class SuccessPageSuccessHandler(
    private val owner: ChequesSuccessCommand,
    private val page: AuthorizationReason.DigitalChequesSuccessPage
) : suspend (Boolean) -> Unit {

    /**
     * Every call navigates, so each emitted value navigates again.
     */
    override suspend fun invoke(value: Boolean) {
        owner.navigateFromChequeSuccess(page, value)
    }

}
