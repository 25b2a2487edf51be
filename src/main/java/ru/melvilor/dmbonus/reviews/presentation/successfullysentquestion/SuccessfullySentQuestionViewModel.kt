/*
 * Backs the confirmation screen shown after a product question or answer is sent. start fills
 * three state flows: a toolbar with a close icon, a full-width button, and a subtitle chosen by
 * the args type. Both the icon and the button pop the navigator. Each flow holds null until start
 * runs, so observers must accept null.
 */
package ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion

import android.view.View
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews_api.nav.model.SuccessfullySentProductQuestionArgs
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class SuccessfullySentProductQuestionViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigator: AppNavigator,
    private val resourceManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Read from saved state under "KEY_ARGS"; it is null when absent, and then the subtitle is
     * never set.
     */
    private val args = savedStateHandle.get<SuccessfullySentProductQuestionArgs?>("KEY_ARGS")

    private val toolbarMutableState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState = toolbarMutableState.asStateFlow()

    private val buttonMutableState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonState = buttonMutableState.asStateFlow()

    private val subtitleMutableState = MutableStateFlow<ScreenState?>(null)
    val subtitleState = subtitleMutableState.asStateFlow()

    override fun start() {
        super.start()

        toolbarMutableState.value = DmToolbar.ToolbarState(
            rightIcon = R.drawable.ic_24_cross,
            rightClicked = ::onToolbarClick,
            type = DmToolbar.Type.NO_LINES
        )

        buttonMutableState.value = ButtonItem.State(
            id = "successfully_send_product_question",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            text = resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.successfully_sent_product_question_button),
            onClick = ::onButtonClick,
            width = ViewDimension.MatchParent
        )

        // Toolbar and button are set before this return, so a missing args or type leaves only the
        // subtitle at null.
        val type = args?.type ?: return

        // The when has no else branch, so each new Type case needs its own subtitle here.
        subtitleMutableState.value = ScreenState(
            subtitle = when (type) {
                is SuccessfullySentProductQuestionArgs.Type.Question -> resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.successfully_sent_product_question_subtitle)
                is SuccessfullySentProductQuestionArgs.Type.Answer -> resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.successfully_sent_product_answer_subtitle)
            }
        )
    }

    /**
     * Both handlers ignore their argument; it exists only to fit the callback types of
     * ButtonItem.State and DmToolbar.ToolbarState.
     */
    private fun onButtonClick(state: ButtonItem.State) {
        navigator.pop()
    }

    private fun onToolbarClick(view: View) {
        navigator.pop()
    }

    data class ScreenState(
        val subtitle: String
    )
}
