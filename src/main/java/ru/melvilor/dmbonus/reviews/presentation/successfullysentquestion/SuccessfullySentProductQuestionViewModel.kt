/*
 * Builds the UI state for the confirmation shown after a product question or answer is sent. start
 * fills three state flows that the fragment collects: a toolbar with a cross icon, a full-width
 * main button, and a subtitle. The subtitle is chosen from the Question or Answer type in the
 * args. Every flow starts as null and stays null until start runs.
 */
package ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.model.nav.SuccessfullySentProductQuestionArgs
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class SuccessfullySentProductQuestionViewModel(
    savedStateHandle: SavedStateHandle,
    nav: Navigator,
    resManager: ResourceManager,
) : BaseViewModel() {

    // region Явные зависимости
    val router = nav
    private val resManager = resManager
    // endregion

    private val args: SuccessfullySentProductQuestionArgs? = savedStateHandle["KEY_ARGS"]

    private val mutableToolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState: StateFlow<DmToolbar.ToolbarState?> = mutableToolbarState.asStateFlow()
    private val mutableButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonState: StateFlow<ButtonItem.State?> = mutableButtonState.asStateFlow()
    private val mutableSubtitleState = MutableStateFlow<ScreenState?>(null)
    val subtitleState: StateFlow<ScreenState?> = mutableSubtitleState.asStateFlow()

    /**
     * Each call rebuilds and reassigns all states, so calling it again after the view is recreated
     * just re-emits equivalent values.
     */
    override fun start() {
        super.start()
        mutableToolbarState.value = DmToolbar.ToolbarState(
            type = DmToolbar.Type.NO_LINES,
            endIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cross,
            onEndClickReference = { router.pop() },
        )
        mutableButtonState.value = ButtonItem.State(
            layoutId = "successfully_send_product_question",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = resManager.getString(R.string.successfully_sent_product_question_button),
            onClick = ::onButtonClick,
            dimension = ViewDimension.MatchParent,
        )
        // Only a present type sets the subtitle; for example, Answer selects
        // successfully_sent_product_answer_subtitle, while null args leave subtitleState at null.
        args?.type?.let { type ->
            val subtitle = resManager.getString(
                when (type) {
                    is SuccessfullySentProductQuestionArgs.Type.Question -> R.string.successfully_sent_product_question_subtitle
                    is SuccessfullySentProductQuestionArgs.Type.Answer -> R.string.successfully_sent_product_answer_subtitle
                }
            )
            mutableSubtitleState.value = ScreenState(subtitle = subtitle)
        }
    }

    private fun onButtonClick(state: ButtonItem.State) {
        router.close()
    }

    data class ScreenState(
        val subtitle: String
    )
}
