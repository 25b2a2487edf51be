/*
 * Builds the content of a dialog that tells the user an address is unavailable: a header with a
 * title, a caption and a close action, and one full-width primary button. Both states are exposed
 * as read-only flows and stay null until start runs, so observers must accept null. start first
 * reads a boolean argument, and that flag alone decides which button label is shown.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class UnavailableAddressViewModel(
    savedStateHandle: SavedStateHandle,
    internal val exchanger: DataMediator,
    internal val nav: AppNavigator,
    private val resManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Written only in start from the arguments; true selects the close label for the button.
     */
    private var useCloseButton: Boolean = false

    /**
     * Holds null until start fills it, so the UI has nothing to draw before then.
     */
    private val _headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerStateFlow = _headerState.asStateFlow()

    private val _buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow = _buttonState.asStateFlow()

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start()
        // If the key is absent the flag is false, which gives the default button label.
        useCloseButton = arguments.getBoolean("REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS_CLOSE_TITLE", false)

        _headerState.value = HeaderForDialogItem.State(
            id = "unavailable_address_header_view",
            title = resManager.getString(R.string.required_address_unavailable_address_title),
            caption = resManager.getString(R.string.required_address_unavailable_address_description),
            onClickClose = RouterPopReference(this)
        )

        // For example, a Bundle carrying true for the key above gets the close text; an empty
        // Bundle gets the other string.
        _buttonState.value = ButtonItem.State(
            id = "unavailable_address_button",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            width = ViewDimension.MatchParent,
            text = resManager.getString(
                if (useCloseButton) R.string.required_address_unavailable_address_button_close
                else R.string.required_address_unavailable_address_button
            ),
            onClick = UnavailableAddressButtonClick(this)
        )
    }
}
