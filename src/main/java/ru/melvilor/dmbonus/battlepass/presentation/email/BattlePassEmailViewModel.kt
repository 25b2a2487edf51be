/*
 * Backs the battle pass email sheet by exposing header, text field and send button states as
 * StateFlows for the view to draw. The header is built once in init from the sheet argument. The
 * field state is the delegate's own flow. The button state is rebuilt by renderRequestState
 * whenever the request state changes. The delegate is passed to initDelegates before the header
 * and button are first set, and each state stays null until its first value arrives.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.battlepass.api.navigation.model.EmailSheetArgument
import ru.melvilor.dmbonus.battlepass.domain.usecase.RegisterUseCase
import ru.melvilor.dmbonus.battlepass.presentation.email.delegate.BattlePassEmailFieldDelegate
import ru.melvilor.dmbonus.battlepass.presentation.email.mapper.ResManagerHolder as BattlePassFragmentStateToHeaderItemStateMapper
import ru.melvilor.dmbonus.battlepass.presentation.email.mapper.ResManagerWrapper as BattlePassFragmentStateToSendButtonItemStateMapper
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class BattlePassEmailViewModel(

    stateHandle: SavedStateHandle,

    val exceptionHandlerDelegate: ErrorReporter,

    val sendBattlePassEmailUseCase: RegisterUseCase,

    val battlePassEmailFieldDelegate: BattlePassEmailFieldDelegate,

    battlePassEmailHeaderItemMapper: BattlePassFragmentStateToHeaderItemStateMapper,

    private val battlePassEmailButtonItemMapper: BattlePassFragmentStateToSendButtonItemStateMapper,

    val resManager: ResourceProvider,

    val navigation: AppNavigator,

    savedStateHandle: SavedStateHandle,

) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null until init fills it, so a null value means there is nothing to draw yet.
     */
    private val headerStateFlow = MutableStateFlow<HeaderForDialogItem.State?>(value = null)
    val headerState: StateFlow<HeaderForDialogItem.State?> = headerStateFlow.asStateFlow()

    /**
     * This is the delegate's flow exposed as is, so every value the delegate publishes reaches the
     * view without passing through this class.
     */
    val fieldState: StateFlow<TextFieldItem.State?> = battlePassEmailFieldDelegate.state

    private val buttonStateFlow = MutableStateFlow<ButtonItem.State?>(null)
    val buttonState: StateFlow<ButtonItem.State?> = buttonStateFlow.asStateFlow()
    /**
     * Starts as true, and no method here changes it.
     */
    internal val sendingStateFlow = MutableStateFlow(true)
    val isSending: StateFlow<Boolean> = sendingStateFlow.asStateFlow()

    private var requestState: RequestState = RequestState.Idle
    /**
     * Read from the first handle under the key "KEY_ARGS". It is null when nothing was stored, and
     * the header caption then falls back to an empty string.
     */
    internal val args: EmailSheetArgument? = stateHandle["KEY_ARGS"]

    init {
        initDelegates(battlePassEmailFieldDelegate)
        val email = args?.description ?: ""
        headerStateFlow.value = HeaderForDialogItem.State(
            id = "battle_pass_email_header_item_view",
            title = battlePassEmailHeaderItemMapper.resManager.getString(R.string.battle_pass_email_title),
            caption = email,
            onClickClose = PopBackReference(navigation),
        )
        // The first render uses Idle, so the button starts out not loading.
        renderRequestState(state = requestState)
    }

    /**
     * Builds a whole new button state on each call. isLoading is true only for
     * RequestState.Progress, so passing Progress shows loading and any other state clears it. The
     * click lambda creates a new SubmitEmailReference bound to this view model on every click.
     */
    internal fun renderRequestState(state: RequestState) {
        val buttonState = ButtonItem.State(
            id = "battle_pass_email_send_button_view",
            isLoading = state is RequestState.Progress,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = battlePassEmailButtonItemMapper.resManager.getString(R.string.battle_pass_email_send),
            onClick = { SubmitEmailReference(this)() },
            dmPadding = DpRectPresets.buttonPadding,
            width = ViewDimension.MatchParent,
        )
        // The state is stored only after the button state is built, and then the button is
        // published.
        requestState = state
        buttonStateFlow.value = buttonState
    }

}
