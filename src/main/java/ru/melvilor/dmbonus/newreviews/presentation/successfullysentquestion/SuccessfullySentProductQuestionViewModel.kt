/*
 * Builds the state for a confirmation screen shown after a product question or answer has been
 * sent: a toolbar with a cross icon, one main button and a subtitle. start fills the toolbar,
 * button and screen flows in that order. Each flow starts as null, so the view has to handle null
 * until start has run. The toolbar click and the button click both go through exit, which pops the
 * screen. The subtitle depends on the type in the args read from the saved state under "KEY_ARGS".
 */
package ru.melvilor.dmbonus.newreviews.presentation.successfullysentquestion

import android.view.View

import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.MutableStateFlow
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
    private val nav: Navigator,
    private val resManager: ResourceManager,
) : BaseViewModel() {

    /**
     * Nullable: when the key is missing, or its type is null, buildScreenState sets nothing and
     * screenState stays null.
     */
    private var args = savedStateHandle.get<SuccessfullySentProductQuestionArgs>("KEY_ARGS")

    private val _toolbarState: MutableStateFlow<DmToolbar.ToolbarState?> = MutableStateFlow(null)
    val toolbarState = _toolbarState.asStateFlow()

    private val _buttonState: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)
    val buttonState = _buttonState.asStateFlow()

    private val _screenState: MutableStateFlow<ScreenState?> = MutableStateFlow(null)
    val screenState = _screenState.asStateFlow()

    data class ScreenState(
        val subtitle: String
    )

    private fun buildButton() {
        _buttonState.value = ButtonItem.State(
            id = ITEM_ID_PREFIX,
            type = ButtonItem.Type.MAIN_BIG,
            fillType = ButtonItem.Fill.PRIMARY,
            title = resManager.getString(R.string.successfully_sent_product_question_button),
            parentWidth = ViewDimension.MatchParent,
            onClick = ::onButtonClick
        )
    }

    private fun buildScreenState() {
        args?.type?.let {
            // The when is an expression with no else branch, so it must cover every Type case; a
            // new case will not compile until it gets a subtitle string here.
            val subtitleRes = when (it) {
                is SuccessfullySentProductQuestionArgs.Type.Question -> R.string.successfully_sent_product_question_subtitle
                is SuccessfullySentProductQuestionArgs.Type.Answer -> R.string.successfully_sent_product_answer_subtitle
            }
            _screenState.value = ScreenState(
                subtitle = resManager.getString(subtitleRes)
            )
        }
    }

    private fun buildToolbar() {
        _toolbarState.value = DmToolbar.ToolbarState(
            onItemClick = ::onToolbarClick,
            itemIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cross,
            lineVisibleMode = DmToolbar.Type.NO_LINES
        )
    }

    private fun exit() {
        nav.pop()
    }

    /**
     * The state parameter is unused; it is there only so the reference fits the button's onClick
     * type.
     */
    private fun onButtonClick(state: ButtonItem.State) {
        exit()
    }

    /**
     * The view parameter is unused; the signature only has to match the toolbar's onItemClick.
     */
    private fun onToolbarClick(view: View) {
        exit()
    }

    override fun start() {
        super.start()
        buildToolbar()
        buildButton()
        buildScreenState()
    }

    companion object {
        /**
         * Used as the id of the single button.
         */
        private const val ITEM_ID_PREFIX = "successfully_send_product_question"
    }
}
