/*
 * Builds the header and the single button for a bottom sheet about an unavailable address, and
 * exposes them through two nullable state flows that stay null until start runs. start reads one
 * boolean argument, and that flag sets both the button title and what a click does. With the flag
 * set, a click calls nav.popBackStack(pushToExchanger = false). Otherwise it publishes
 * SELECT_ADDRESS_ACTION_EVENT on the exchanger and then calls nav.pop().
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class UnavailableAddressBottomSheetViewModel(
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val resManager: ResourceManager,
) : BaseViewModel() {

    /**
     * Holds null until start assigns it, so collectors see null first.
     */
    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerStateFlow = headerState.asStateFlow()

    private val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow = buttonState.asStateFlow()

    /**
     * Set in start and read again inside the button action at click time, so the click follows the
     * value from the most recent start.
     */
    private var closeTitleShown: Boolean = false

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start()

        // A missing key yields false, which selects the plain button title and the
        // publish-then-pop branch.
        closeTitleShown = arguments.getBoolean("REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS_CLOSE_TITLE", false)

        headerState.value = HeaderForDialogItem.State(
            id = "unavailable_address_header_view",
            title = resManager.getString(R.string.required_address_unavailable_address_title),
            description = resManager.getString(R.string.required_address_unavailable_address_description),
            closeListener = ::onClickClose,
        )

        buttonState.value = ButtonItem.State(
            id = "unavailable_address_button",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            title = resManager.getString(
                if (closeTitleShown) R.string.required_address_unavailable_address_button_close else R.string.required_address_unavailable_address_button
            ),
            widthSize = ViewDimension.MatchParent,
            action = {
                when {
                    closeTitleShown -> nav.popBackStack(pushToExchanger = false)
                    else -> {
                        exchanger.publish(SELECT_ADDRESS_ACTION_EVENT)
                        nav.pop()
                    }
                }
            }
        )
    }
}
