/*
 * Builds one state for the omni instructions screen when start is called: the big button's text
 * and size plus a click action. Both the button click and the close action pop the navigator back
 * one screen.
 */
package ru.melvilor.dmbonus.omniinstruction.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class OmniInstructionsDialogViewModel(
    private val nav: Navigator,
    private val resManager: ResourceManager,
    ): BaseViewModel() {

    /**
     * Stays null until start runs; the fragment ignores null values.
     */
    val state = MutableStateFlow<CommonState?>(null)

    data class CommonState(
        val buttonState: BigButtItem.State,
        val closeAction: () -> Unit
    )

    private fun back() {
        nav.pop()
    }

    override fun start() {
        super.start()

        state.value = CommonState(
            buttonState = BigButtItem.State(
                textElement = resManager.getString(R.string.omni_prices_bottom_sheet_button),
                textSize = BigButtItem.TEXT_SIZE_20,
                onClickAction = ::back
            ),
            closeAction = ::back
        )
    }
}
