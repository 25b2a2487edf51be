package ru.melvilor.dmbonus.authorization.navigation.command.cheques

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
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

        // Navigation runs for every emission of the user, for as long as delegateScope keeps the
        // flow alive.
        getUserInteractor
            .observeUser()
            // The cheque counts as sent when the user receives digital cheques only; a user state
            // other than authorized counts as not.
            .map { (it as? UserSelf.Authorized)?.user?.onlyDigitalCheques == true }
            .onEach { navigateFromChequeSuccess(reasonData, successfulSent = it) }
            .catch { navigateFromChequeSuccess(reasonData, successfulSent = false) }
            .launchIn(delegateScope)
    }

    internal fun navigateFromChequeSuccess(data: AuthorizationReason.DigitalChequesSuccessPage, successfulSent: Boolean) {
        val eChecks = navChecks
        // The first set flag wins, and all four go back to the global navigation. With no flag
        // set, the screen is popped.
        when {
            data.authWithBindBonusCardStatus -> navigation.navigateToGlobal(false)
            data.authWithEnterBonusCard -> navigation.navigateToGlobal(false)
            data.authWithCreationBonusCard -> navigation.navigateToGlobal(false)
            data.authWithPhone -> navigation.navigateToGlobal(false)
            else -> navigation.pop()
        }

        // The e-cheque screen opens after that or the pop, so it ends up above
        // them.
        if (successfulSent) {
            eChecks.openSuccessfulSentEmail()
        } else {
            eChecks.openDigitalChequesEmail()
        }
    }

    override fun matches(reason: AuthorizationReason?) =
        reason is AuthorizationReason.DigitalChequesSuccessPage
}
