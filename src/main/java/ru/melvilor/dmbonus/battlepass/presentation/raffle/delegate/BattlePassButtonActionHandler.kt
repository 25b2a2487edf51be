/*
 * Turns a tap on a battle-pass button into an action picked by the button's type: opening the link
 * URL outside the app, routing it as a deep link, opening social sign-in, joining the raffle, or
 * showing an info sheet. The handler is itself a function of (button, sheet), so it can be passed
 * wherever a click callback of that shape is expected. Its dependencies come through the owning
 * BattlePassStatusDelegate, and the id given at construction serves as the raffle alias for
 * sign-in, joining and the sheet.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassButtonModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassSheet
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class BattlePassButtonActionHandler(
    private val owner: BattlePassStatusDelegate,
    private val id: String
) : (BattlePassButtonModel, BattlePassSheet?) -> Unit {

    override fun invoke(button: BattlePassButtonModel, sheet: BattlePassSheet?) {
        val buttonTypeOf = button.type
        val linkUrl = button.linkUrl
        when (buttonTypeOf) {
            is BattlePassButtonModel.ButtonType.LinkType -> {
                // Link and deep-link buttons whose linkUrl is null are ignored.
                if (linkUrl != null) {
                    owner.navExternal.openUrl(linkUrl)
                }
            }
            is BattlePassButtonModel.ButtonType.DeepLinkType -> {
                if (linkUrl != null) {
                    owner.deepLink.handleWithAnalytics(
                        deeplink = linkUrl,
                        analyticsFrom = Analytics.GoodsViewFrom.RAFFLE_BATTLE_PASS(0)
                    )
                }
            }
            is BattlePassButtonModel.ButtonType.LoginType -> {
                // The reason carries the raffle code, which reopens this raffle after sign-in.
                val argument = AuthSocialEntryPointArgument(
                    reasonModel = AuthorizationReason.RaffleBattlePassScreen(
                        alias = id
                    )
                )
                owner.navAuthorization.openSocialEntry(argument)
            }
            is BattlePassButtonModel.ButtonType.ParticipateType -> {
                // Progress is set before the join coroutine is launched, so loading shows at once.
                // The parent listener is called only when one is set.
                owner.requestState = RequestState.Progress()
                owner.parentListener?.onSuccess()
                owner.delegateScope.launch {
                    // The join runs in owner.delegateScope and receives the launched coroutine's
                    // own scope.
                    JoinRaffleLambda(owner, id)(this)
                }
            }
            is BattlePassButtonModel.ButtonType.DefaultType -> {
                // Default buttons without a sheet do nothing. The sheet is shown without its
                // close button.
                if (sheet != null) {
                    val argument = owner.battlePassSheetArgumentMapper.map(
                        alias = id,
                        raffleParticipating = false,
                        sheet = sheet
                    )
                    owner.navRaffle.showInfoSheet(argument)
                }
            }
        }
    }
}
