/*
 * Holds the state of the battle pass email screen and sends the entered address. The header and
 * button states are built once in init, the field state comes straight from
 * BattlePassEmailFieldDelegate, and the cancelable flag starts as true. A tap on the button reads
 * the field text, switches the button to loading and calls SendBattlePassEmailInteractor. On
 * success it pops the screen; on failure it takes the button out of loading and passes the error
 * to GeneralExceptionHandlerDelegate.
 */
package ru.melvilor.dmbonus.raffle.battlepass.presentation.email

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.lottery.battlepass.SendBattlePassEmailInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.raffle.RaffleArgument
import ru.melvilor.dmbonus.raffle.battlepass.presentation.email.delegate.BattlePassEmailFieldDelegate
import ru.melvilor.dmbonus.raffle.battlepass.presentation.email.mapper.BattlePassEmailButtonItemMapper
import ru.melvilor.dmbonus.raffle.battlepass.presentation.email.mapper.BattlePassEmailHeaderItemMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class BattlePassEmailViewModel (
    stateHandle: SavedStateHandle,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val sendBattlePassEmailInteractor: SendBattlePassEmailInteractor,
    private val battlePassEmailFieldDelegate: BattlePassEmailFieldDelegate,
    battlePassEmailHeaderItemMapper: BattlePassEmailHeaderItemMapper,
    private val battlePassEmailButtonItemMapper: BattlePassEmailButtonItemMapper,
    private val resManager: ResourceManager,
    private val navigation : Navigator,

) : BaseViewModel() {

    /**
     * Starts as null and is filled in init, so an observer can receive null before the built
     * header.
     */
    private val _headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerState = _headerState.asStateFlow()

    /**
     * Exposed as the delegate's own flow, so the view sees field changes without this class
     * copying them.
     */
    val emailFieldState = battlePassEmailFieldDelegate.stateFlow

    private val _buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonState = _buttonState.asStateFlow()

    private val _sendEmailEnabledState = MutableStateFlow((true))
    val sendEmailEnabledState = _sendEmailEnabledState.asStateFlow()

    /**
     * Holds the last state given to renderSendButton. It starts as Idle, so the first button
     * render in init is not loading.
     */
    private var requestState: RequestState = RequestState.Idle
    /**
     * Null when the saved state has no argument under this key; the header subtitle then falls
     * back to an empty string.
     */
    private val args = stateHandle.get<RaffleArgument.EmailSheetArgument>("KEY_ARGS")

    init {
        initDelegates(battlePassEmailFieldDelegate)

        // The close click pops the navigator, which is the same exit taken after a successful
        // send.
        _headerState.value = HeaderForDialogItem.State(
            id = "battle_pass_email_header_item_view",
            title = battlePassEmailHeaderItemMapper.resManager.getString(R.string.battle_pass_email_title),
            subtitle = args?.description ?: "",
            onCloseClick = navigation::pop,
        )
        renderSendButton(requestState)
    }

    private fun renderSendButton(
        state: RequestState
    ) {
        // Only Progress shows the spinner. Idle and Error both render a plain button, so after a
        // failure the user can tap again.
        val isLoading = state is RequestState.Progress
        // The button carries the same handler in every request state, so a new state never
        // replaces what a tap does.
        val onClick: () -> Unit = this::onEmailSendClick
        val newState = ButtonItem.State(
            id = "battle_pass_email_send_button_view",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = battlePassEmailButtonItemMapper.resManager.getString(R.string.battle_pass_email_send),
            isLoading = isLoading,
            onClick = { onClick() },
            padding = Dimens2.buttonPadding,
            width = ViewDimension.MatchParent,
        )
        // The request state is stored before the new button state is published.
        requestState = state
        _buttonState.value = newState
    }

    private fun onEmailSendClick() {
        viewModelScope.launch {
            // A null field text ends the tap early, with no request sent and no loading shown.
            val email = battlePassEmailFieldDelegate.getFieldText() ?: return@launch
            try {
                // Loading is shown before the suspending send, so the button shows the request for
                // as long as it runs.
                renderSendButton(RequestState.Progress)
                sendBattlePassEmailInteractor(email)
                // The button is not reset on success, so it stays in Progress until the screen is
                // gone.
                navigation.pop()
            } catch (t: Throwable) {
                // Error clears the spinner before the failure is reported, so the button is usable
                // again as soon as the handler runs.
                renderSendButton(RequestState.Error)
                exceptionHandlerDelegate.onError(t) {
                }
            }
        }
    }
}
