package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassButtonModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassSheet
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

/**
 * Handles taps on battle pass buttons through owner's navigators and repository. id is the raffle
 * code used for joining, reloading, the auth reason and the info sheet refId.
 */
internal class BattlePassButtonActionHandler(
    private val owner: BattlePassStatusDelegate,
    private val id: String
) : (BattlePassButtonModel, BattlePassSheet?) -> Unit {

    override fun invoke(button: BattlePassButtonModel, sheet: BattlePassSheet?) {
        val buttonTypeOf = button.type
        val linkUrl = button.linkUrl
        when (buttonTypeOf) {
            is BattlePassButtonModel.ButtonType.LinkType -> {
                // Link buttons without a url do nothing, and the same applies to deep links.
                if (linkUrl != null) {
                    owner.navExternal.openUrl(linkUrl)
                }
            }
            is BattlePassButtonModel.ButtonType.DeepLinkType -> {
                if (linkUrl != null) {
                    owner.deepLink.handleWithAnalytics(
                        deepLinkUrl = linkUrl,
                        viewFrom = Analytics.GoodsViewFrom.RAFFLE_BATTLE_PASS(0)
                    )
                }
            }
            is BattlePassButtonModel.ButtonType.LoginType -> {
                // The cabinet is opened first and authorization on top of it. The reason carries
                // the raffle code.
                owner.navCabinet.openCabinet()
                val argument = AuthSocialEntryPointArgument(
                    reason = AuthorizationReason.RaffleBattlePassScreen(
                        raffleCode = id
                    )
                )
                owner.navAuthorization.openAuthorization(argument)
            }
            is BattlePassButtonModel.ButtonType.ParticipateType -> {
                // Progress is set and the parent listener notified before the join request starts.
                owner.requestState = RequestState.Progress()
                owner.parentListener?.onSuccess()
                owner.delegateScope.launch {
                    with(owner) {
                        // Error and Success are handled the same way: the raffle is reloaded
                        // whatever the join result. Only a null reload goes back and shows the
                        // join error.
                        when (raffleRepository.joinRaffle(id = id)) {
                            is SimpleResult.Error, is SimpleResult.Success -> {
                                uploadRaffle(id = id)?.let { model ->
                                    owner.requestState = RequestState.Idle
                                    with(owner) {
                                        applyRaffleModel(id = id, model = model)
                                    }
                                } ?: kotlin.run {
                                    owner.navRouter.back()
                                    owner.navigation.showSnackbarText(
                                        text = owner.resManager.getString(R.string.battle_pass_join_error),
                                        longDuration = false
                                    )
                                }
                            }
                        }
                    }
                }
            }
            is BattlePassButtonModel.ButtonType.InfoType -> {
                // Info buttons without a sheet do nothing. The sheet is never shown in arena mode
                // here.
                if (sheet != null) {
                    val argument = owner.battlePassSheetArgumentMapper.createInfoSheetArgument(
                        refId = id,
                        showInArena = false,
                        sheet = sheet
                    )
                    owner.navRaffle.showInfoSheet(argument)
                }
            }
        }
    }
}
