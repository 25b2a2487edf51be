/*
 * Handles the DigitalChequesBasketList reason by watching the user and navigating on each emitted
 * user state. handle chains the user flow through AuthorizedUserFlow and DigitalChequesFlow to get
 * an only-digital-cheques flag, and handleChequesResult then leaves the screen and opens an
 * e-cheque email screen.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.cheques

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository
import ru.melvilor.dmbonus.echecks.api.ECheckNavigation
import ru.melvilor.dmbonus.nav.AppNavigator

class ChequesCommand(
    val getUserInteractor: UsersSelfRepository,
    val navigation: AppNavigator,
    val navChecks: ECheckNavigation
) : NavigationCommand<AuthorizationReason>() {

    private fun handleChequesResult(data: AuthorizationReason.DigitalChequesBasketList, onlyDigitalCheques: Boolean) {
        // Any of the four auth-with flags leads to navigateToGlobal(false); pop is used only when
        // none is set.
        if (data.authWithBindBonusCardStatus) {
            navigation.navigateToGlobal(false)
        } else if (data.authWithEnterBonusCard) {
            navigation.navigateToGlobal(false)
        } else if (data.authWithCreationBonusCard) {
            navigation.navigateToGlobal(false)
        } else if (data.authWithPhone) {
            navigation.navigateToGlobal(false)
        } else {
            navigation.pop()
        }
        // True opens the sent-email screen; false, which also covers an unknown user or an error,
        // opens the digital-cheques email screen.
        if(onlyDigitalCheques) {
            navChecks.openSuccessfulSentEmail()
        } else {
            navChecks.openDigitalChequesEmail()
        }
    }

    override fun handle(data: AuthorizationReason?) {
        // Relies on matches having accepted the reason; a null reason starts nothing.
        val reason = data as AuthorizationReason.DigitalChequesBasketList?
        if(reason != null){
            getUserInteractor.observeUser()
                .let { AuthorizedUserFlow(it) }
                .let { DigitalChequesFlow(it) }
                .onEach { handleChequesResult(reason, it) }
                .catch { handleChequesResult(reason, false) }
                .launchIn(delegateScope)
        }
    }

    override fun matches(data: AuthorizationReason?): Boolean {
        return data is AuthorizationReason.DigitalChequesBasketList
    }

}
