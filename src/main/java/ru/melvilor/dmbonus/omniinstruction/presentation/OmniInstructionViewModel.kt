/*
 * Holds the omni instruction dialog's state. start publishes one CommonState into stateFlow, and
 * that state's main button and close action both call back, which pops the navigation stack. Until
 * start runs, the flow holds null, which the fragment ignores.
 */
package ru.melvilor.dmbonus.omniinstruction.presentation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OmniInstructionViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: AppNavigator,
    private val resManager: ResourceProvider,
) : DelegatingViewModel(savedStateHandle) {

    data class CommonState(
        val buttonState: ButtonItem.State,
        val closeAction: () -> Unit
    )

    /**
     * Holds null until start assigns the first state.
     */
    val stateFlow = MutableStateFlow<CommonState?>(null)

    override fun start() {
        super.start()

        /**
         * Each call builds a fresh state, and the button text is read from resources at that
         * moment.
         */
        stateFlow.value = CommonState(
            buttonState = ButtonItem.State(
                id = "omni_accept_button_item",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.omni_prices_bottom_sheet_button),
                onClick = { back() },
                width = ViewDimension.MatchConstraint
            ),
            closeAction = ::back
        )
    }

    internal fun back() {
        nav.pop()
    }
}
