/*
 * Supplies the state for the screen shown once the email is sent: a toolbar whose right cross icon
 * pops the navigator, and one full-width main button that does the same. Both are
 * MutableStateFlows filled once at construction, so the button text is read from the
 * ResourceProvider only at that moment.
 */
package ru.melvilor.dmbonus.echecks.presentation.confirmationscreen

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ConfirmationViewModel(
    savedStateHandle: SavedStateHandle,
    internal val nav: AppNavigator,
    resManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {

    val toolbarState = MutableStateFlow(
        DmToolbar.ToolbarState(
            rightIcon = R.drawable.ic_24_cross,
            rightClicked = { nav.pop() }
        )
    )

    /**
     * Typed as nullable, so a collector of this flow may receive null; a click closes the screen
     * the same way as the toolbar cross.
     */
    val buttonState = MutableStateFlow<ButtonItem.State?>(
        ButtonItem.State(
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.SPECIAL,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.electronic_check_successful_sent_email_close_button),
            onClick = { nav.pop() },
            dmPadding = DpRectPresets.presetRect008,
            width = ViewDimension.MatchParent,
            id = "electronic_check_email_button"
        )
    )
}
