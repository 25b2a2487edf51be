/*
 * Builds the display state for an order action bottom sheet from arguments kept in the saved
 * state, and exposes it as a read-only StateFlow. The state stays null until start() runs, so the
 * view must skip null values. The main button pops the screen and then publishes the order to the
 * DataMediator, while the close action only pops.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderactionbottomsheet

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderActionDialogArgs
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect022
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderActionBottomSheetViewModel(
    savedStateHandle: SavedStateHandle,
    private val exchanger: DataMediator,
    private val nav: AppNavigator,
    private val resManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Starts as null and is filled only by start(), so collectors of uiState must treat null as
     * "not ready yet".
     */
    private val state = MutableStateFlow<PageState?>(null)
    val uiState = state.asStateFlow()

    /**
     * Read once when the view model is created; if the entry is missing, start() falls back to
     * empty strings for the texts and to R.color.primary for the button.
     */
    private val args: OrderActionDialogArgs? = savedStateHandle["KEY_ARGS"]

    override fun start() {
        // Both number fields come from the same order number, e.g. "ABCDEFGH12" gives "ABCDEF"
        // formatted into R.string.order_number and "GH12" as orderNumberStroked; shorter numbers
        // are kept whole.
        state.value = PageState(
            title = args?.title ?: "",
            titleLastPart = args?.titleLastPart ?: "",
            orderNumber = resManager.getFormattedString(R.string.order_number, (args?.orderNumber ?: "").take(6)),
            orderNumberStroked = (args?.orderNumber ?: "").takeLast(4),
            description = args?.description,
            buttonState = ButtonItem.State(
                id = "order_action_button_state_id",
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                text = args?.buttonText ?: "",
                onClick = ::onClick,
                dmPadding = presetRect022,
                width = ViewDimension.MatchConstraint,
                fill = ButtonItem.Fill.PRIMARY.copy(backgroundColor = ColorValue.Res(args?.buttonColor ?: R.color.primary))
            ),
            onCloseButtonAction = ::onCloseClick
        )
    }

    /**
     * The screen is popped before anything is published, and nothing is published when args or its
     * exchangerKey is null.
     */
    private fun onClick(buttonState: ButtonItem.State) {
        nav.pop()
        args?.let {
            // Sends a Pair of exchangerKey and orderGuid under the fixed key
            // "ORDER_ACTION_BOTTOM_SHEET_KEY", so a reader of that key gets both values.
            it.exchangerKey?.let { exchangerKey -> exchanger.setValueForKey(exchangerKey to it.orderGuid, "ORDER_ACTION_BOTTOM_SHEET_KEY") }
        }
    }

    private fun onCloseClick() {
        nav.pop()
    }

    /**
     * Holds finished strings and callbacks, so the view can render it without reading args.
     */
    data class PageState(
        val title: String,
        val titleLastPart: String,
        val orderNumber: String,
        val orderNumberStroked: String,
        val description: String?,
        val buttonState: ButtonItem.State,
        val onCloseButtonAction: () -> Unit
    )
}
