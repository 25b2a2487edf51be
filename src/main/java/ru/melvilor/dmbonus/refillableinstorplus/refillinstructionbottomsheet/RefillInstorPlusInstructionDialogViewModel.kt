/*
 * Supplies the instruction dialog's single state, which stays null until start() builds the button
 * text and size. Both the button action and the close action go to back, which pops the navigator,
 * so either control leaves the screen the same way.
 */
package ru.melvilor.dmbonus.refillableinstorplus.refillinstructionbottomsheet

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class RefillInstorPlusInstructionDialogViewModel(
    private val nav: Navigator,
    private val resManager: ResourceManager
) : BaseViewModel() {

    data class CommonState(
        val buttonState: BigButtItem.State,
        val closeAction: () -> Unit
    )

    /**
     * Null means start() has not run yet; the fragment binds nothing for it.
     */
    val state = MutableStateFlow<CommonState?>(null)

    override fun start() {
        super.start()
        state.value = CommonState(
            buttonState = BigButtItem.State(
                text = resManager.getString(R.string.refill_instor_plus_instruction_button),
                size = BigButtItem.TEXT_SIZE_20,
                action = ::back
            ),
            closeAction = ::back
        )
    }

    private fun back() {
        nav.pop()
    }
}
