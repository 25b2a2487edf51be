package ru.melvilor.dmbonus.authorization.navigation.command.cheques

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository
import ru.melvilor.dmbonus.echecks.api.ECheckNavigation
import ru.melvilor.dmbonus.nav.AppNavigator

class ChequesSuccessCommand(
    private val getUserInteractor: UsersSelfRepository,
    private val navigation: AppNavigator,
    private val navChecks: ECheckNavigation,
) :
    NavigationCommand<AuthorizationReason>() {

    override fun handle(reason: AuthorizationReason?) {
        // isAppropriate admits only DigitalChequesSuccessPage, so the cast holds for matched
        // reasons. A null reason returns without navigating.
        val reasonData = (reason as AuthorizationReason.DigitalChequesSuccessPage?) ?: return

        // Navigation runs for every emission while the user is authorized, for as long as
        // delegateScope keeps the flow alive.
        getUserInteractor
            .observeUser()
            .filter { it.isAuthorize }
            .map { it.data.phone.isNotEmpty() && reasonData.emailChanged == true }
            .onEach { navigateFromChequeSuccess(this, reasonData, successfulSent = it) }
            .catch { navigateFromChequeSuccess(this@ChequesSuccessCommand, reasonData, successfulSent = false) }
            .launchIn(delegateScope)
    }

    companion object {
        private fun navigateFromChequeSuccess(cmd: ChequesSuccessCommand, data: AuthorizationReason.DigitalChequesSuccessPage, successfulSent: Boolean) {
            val navigation = cmd.navigation
            val eChecks = cmd.navChecks
            // The first set flag wins, and all four open the same bonus card flow. With no flag
            // set, the screen is popped.
            when {
                data.authWithBindBonusCardStatus -> navigation.openBonusCardFlow(false)
                data.authWithEnterBonusCard -> navigation.openBonusCardFlow(false)
                data.authWithCreationBonusCard -> navigation.openBonusCardFlow(false)
                data.authWithPhone -> navigation.openBonusCardFlow(false)
                else -> navigation.pop()
            }

            // The e-cheque screen opens after the bonus card flow or pop, so it ends up above
            // them.
            if (successfulSent) {
                eChecks.openSuccessfulSentEmail()
            } else {
                eChecks.openDigitalChequesEmail()
            }
        }
    }

    override fun matches(reason: AuthorizationReason?) =
        reason is AuthorizationReason.DigitalChequesSuccessPage
}
