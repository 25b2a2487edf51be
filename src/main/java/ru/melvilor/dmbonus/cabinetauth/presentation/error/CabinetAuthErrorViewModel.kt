/*
 * Builds the single retry-button state for the error screen and publishes it as a read-only
 * StateFlow. The navigator is exposed publicly so the fragment can navigate back.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.error

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class CabinetAuthErrorViewModel(
    val navigator: Navigator,
    resManager: ResourceManager
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<ButtonItem.State?>(null)
    val stateFlow: StateFlow<ButtonItem.State?> = mutableState.asStateFlow()

    init {
        // compareAndSet writes only when the flow still holds its initial null, so the button
        // state is set once. RetryClickAction receives this view model as its argument.
        mutableState.compareAndSet(
            null,
            ButtonItem.State(
                buttonType = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.AMETHYST,
                text = resManager.getString(R.string.try_again),
                widthMode = ViewDimension.MatchConstraint,
                width = Dimens2.buttonWidth,
                actionListener = RetryClickAction(this),
                id = "fullscreen_error_button_state_id"
            )
        )
    }
}
