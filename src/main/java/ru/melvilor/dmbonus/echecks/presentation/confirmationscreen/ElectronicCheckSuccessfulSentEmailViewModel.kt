/*
 * Sets up the screen shown after a check has been sent by email. The init block fills both state
 * flows once: a toolbar with a close cross, and a full-width special-fill close button. Both
 * controls call nav.pop(), so either one leaves the screen the same way. Nothing changes after
 * construction.
 */
package ru.melvilor.dmbonus.echecks.presentation.confirmationscreen

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as DmR

class ElectronicCheckSuccessfulSentEmailViewModel(
    private val nav: Navigator,
    resManager: ResourceManager
) : BaseViewModel() {

    val toolbarState = MutableStateFlow(DmToolbar.ToolbarState())

    /**
     * Starts as null, but init assigns the button before the constructor returns, so any collector
     * that attaches later gets the filled state.
     */
    val buttonState = MutableStateFlow<ButtonItem.State?>(null)

    init {
        toolbarState.value = DmToolbar.ToolbarState(
            needToolbar = true,
            rightIcon = DmR.drawable.ic_24_cross,
            rightIconClickListener = { nav.pop() }
        )
        buttonState.value = ButtonItem.State(
            id = "electronic_check_email_button",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.SPECIAL,
            text = resManager.getString(R.string.electronic_check_successful_sent_email_close_button),
            dmPadding = Dimens.bottomButtonMargin,
            width = ViewDimension.MatchParent,
            onClickListener = { nav.pop() }
        )
    }
}
