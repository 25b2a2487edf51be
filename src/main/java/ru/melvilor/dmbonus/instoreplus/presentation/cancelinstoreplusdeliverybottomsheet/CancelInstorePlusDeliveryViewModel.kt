/*
 * Shows a confirmation sheet for cancelling an in-store-plus delivery. The order id comes from the
 * start arguments, and the header and two button states are built once at construction as fixed
 * StateFlows. Yes sends the stored order id through the exchanger under ORDER_ID_KEY and then
 * closes the sheet. No and the header close button only close it.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class CancelInstorePlusDeliveryViewModel(
    private val exchanger: Exchanger,
    private val nav: Navigator,
    resManager : ResourceManager) : BaseViewModel() {

    companion object {
        /**
         * The same key is used to read the start argument and to send the result through the
         * exchanger.
         */
        private const val ORDER_ID_KEY = "ORDER_ID_KEY"
    }

    /**
     * Stays null until start runs, and also stays null if the arguments lack the key.
     */
    private var orderId : String? = null

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        orderId = arguments.getString(ORDER_ID_KEY)
    }

    /**
     * Text is resolved from resources once, when the view model is constructed, and the state
     * never changes afterwards.
     */
    val buttonsState: StateFlow<MainButtonContainer.State.Double> =
        MutableStateFlow(
            MainButtonContainer.State.Double(
                false,
                orientation = MainButtonContainer.State.Double.Orientation.HORIZONTAL,
                leftButton = with(::onNoButtonClick) {
                    ButtonItem.State(
                        id = "cancel_instore_plus_delivery_no_btn_id",
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        text = resManager.getString(R.string.no),
                        clickReferer = this,
                        width = ViewDimension.MatchParent
                    )
                },
                rightButton = with(::onYesButtonClick) {
                    ButtonItem.State(
                        id = "cancel_instore_plus_delivery_yes_btn_id",
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill.PRIMARY,
                        text = resManager.getString(R.string.cancel_order_confirmation_yes),
                        clickReferer = this,
                        width = ViewDimension.MatchParent
                    )
                },
            )
        ).asStateFlow()
    /**
     * The close button calls pop, just like the No button, so closing from the header sends no
     * result.
     */
    val headerState: StateFlow<HeaderForDialogItem.State> =
        MutableStateFlow(
            HeaderForDialogItem.State(
                id = "cancel_instore_plus_delivery_header_id",
                hasDivider = true,
                text = resManager.getString(R.string.cancel_instoreplus_delivery),
                closeButtonClickReferer = ::pop,
                padding = Dimens2.S
            )
        ).asStateFlow()

    /**
     * Sends the id first and then closes the sheet; a null id is sent as is.
     */
    private fun onYesButtonClick(buttonState: ButtonItem.State) {
        exchanger.send(
            ORDER_ID_KEY,
            orderId
        )
        pop()
    }

    /**
     * Closes without sending anything, so the exchanger receives nothing.
     */
    private fun onNoButtonClick(buttonState: ButtonItem.State) {
        pop()
    }

    private fun pop() {
        nav.pop()
    }
}
