/*
 * Builds the state for a screen where the user picks why an order is being cancelled. The screen
 * has a radio list read from a string array, a free-text input shown only for the "other" reason,
 * a back-and-title toolbar and a submit button. Each radio tap toggles the selection and calls
 * updateItems, which rebuilds the whole list, updates the button and sends the "other" flag into a
 * conflated result channel. The view observes the StateFlows and resultFlow. start supplies the
 * order guid that the focus analytics events carry.
 */
package ru.melvilor.dmbonus.legacy.presentation.reasonordercancellation

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.order.PurchaseAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.order.PurchaseAnalyticsAF
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ReasonOrderCancellationViewModel(
    private val ordersInteractor: OrdersUseCase,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val purchaseAnalytics: PurchaseAnalytics,
    private val purchaseAnalyticsAF: PurchaseAnalyticsAF,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val apmManager: ApmManager
) : BaseViewModel() {

    // data props
    private var orderGuid: String? = null
    /**
     * Holds the title of the chosen radio item, or null when nothing is chosen; titles also serve
     * as item ids, so two equal titles would select together.
     */
    private var selectedReason: String? = null
    /**
     * True only when the chosen title equals otherReasonTitle; it decides whether the free-text
     * input is appended.
     */
    private var otherReasonSelected: Boolean = false

    // state
    private val itemsState = MutableStateFlow<List<RecyclerItem>>(listOf())
    val itemsFlow: StateFlow<List<RecyclerItem>> = itemsState.asStateFlow()

    private val toolbarState = MutableStateFlow<DmToolbar.State?>(null)
    val toolbarFlow: StateFlow<DmToolbar.State?> = toolbarState.asStateFlow()

    private val items = resManager.getArray(R.array.reasons_order_cancellation)
    private val otherReasonTitle = resManager.getString(R.string.exclusive_order_reason)
    /**
     * Keeps the typed text across rebuilds, so a tap elsewhere that regenerates the list does not
     * clear what was entered.
     */
    private var inputItemValue: String = ""

    private val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow: StateFlow<ButtonItem.State?> = buttonState.asStateFlow()

    private val progressState = MutableStateFlow(false)
    val progressFlow: StateFlow<Boolean> = progressState.asStateFlow()

    private val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    // result
    private val resultChannel = Channel<Boolean>(Channel.CONFLATED)
    val resultFlow = resultChannel.receiveAsFlow()

    init {
        // Runs before start, so orderGuid is still null here; passing true also queues an initial
        // false into the result channel.
        updateItems(true)
        // toolbar
        toolbarState.value = DmToolbar.asBackAndTitle(
            onBackClick = {
                nav.pop()
            },
            title = resManager.getString(R.string.order_reason_toolbar_title)
        )
    }

    /**
     * Rebuilds all radio items from scratch, then appends or drops the input item and shows or
     * hides the button; the flag only controls whether the result channel is notified.
     */
    private fun updateItems(sendAnalytics: Boolean) {
        val list = ArrayList<RecyclerItem>(items.size)
        items.forEach {
            list.add(
                RadioButtonItem.State(it, it, it, selectedReason == it, externalMargin = Dimens2.d) { reason ->
                    if (!requestStateFlow.value.isProgress) {
                        // Tapping the already selected reason clears it, e.g. selected "A", tap
                        // "A" gives null and false; tapping a different one replaces it.
                        if (selectedReason == reason) {
                            selectedReason = null
                            otherReasonSelected = false
                        } else {
                            selectedReason = reason
                            otherReasonSelected = reason == otherReasonTitle
                        }
                        updateItems(true)
                    }
                }
            )
        }
        // The plain radio list is published first; the branches below read it back from itemsState
        // to add or strip the input.
        itemsState.value = list
        if (sendAnalytics) {
            // trySend does not suspend, which matters because this runs inside a click callback.
            resultChannel.trySend(otherReasonSelected)
        }
        // Other reason input
        if (otherReasonSelected) {
            // The input is always added as the last element, which is why the other branch only
            // checks the last item.
            val currentItems = itemsState.value.toMutableList()
            currentItems.add(
                InputItem.State(
                    id = "other_reason_input_id",
                    text = inputItemValue,
                    hint = resManager.getString(R.string.other_reason_order_cancellation_title),
                    maxLength = 255,
                    gravity = Gravity.TOP or Gravity.START,
                    externalMargin = Dimens2.d,
                    imeOptions = EditorInfo.IME_ACTION_DONE,
                    inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                    minLines = 2,
                    onItemFocus = { hasFocus ->
                        if (hasFocus) {
                            // Sent on every focus gain of the input, not once per screen.
                            analytics.cancelOrderReasonOtherTrack(orderGuid.toString())
                            purchaseAnalytics.sendAddReasonOfCancellation(EventPurchaseReasonOfCancellation.EventOrder(orderGuid.toString()))
                            purchaseAnalyticsAF.sendAddReasonOfCancellation(EventPurchaseReasonOfCancellation.EventOrder(orderGuid.toString()))
                        }
                    },
                    isSingleLine = false,
                    onItemChange = {
                        inputItemValue = it.toString()
                    },
                    hasFocus = otherReasonSelected
                )
            )
            itemsState.value = currentItems
        } else {
            val currentItems = itemsState.value
            val lastItem = currentItems.lastOrNull()
            // Identified by its fixed id, the same literal used when creating the input above.
            if (lastItem?.provideId() == "other_reason_input_id") {
                val mutableCurrentItems = currentItems.toMutableList()
                mutableCurrentItems.removeLast()
                itemsState.value = mutableCurrentItems
            }
        }
        // Btn
        if (selectedReason != null) {
            // The button is created only when absent, so a change of selection keeps the existing
            // state, including the enabled value taken at creation.
            if (buttonState.value == null) {
                buttonState.value = ButtonItem.State(
                    id = "btn",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(R.string.reason_order_cancellation_button),
                    enabled = !requestState.value.isProgress,
                    onClick = ::onClickCancel,
                    externalMargin = Dimens2.W,
                    width = ViewDimension.MatchParent
                )
            }
        } else {
            // Without a selection the button is removed entirely rather than disabled.
            buttonState.value = null
        }
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        // Falls back to null when the key is missing; analytics calls then pass the string "null"
        // via toString.
        orderGuid = arguments.getString("ORDER_GUID_KEY", null)
    }
}
