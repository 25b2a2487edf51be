/*
 * Drives the order-cancellation reasons screen. It holds the order guid and the return-products
 * flag from the screen arguments, along with the chosen reason and selection flags. It exposes
 * streams for the reasons, toolbar, selected-reason button, loading, request state and one-off
 * events. Loading is delegated to LoadCancelReasonsAction, which receives this view model and can
 * reach its internal fields. Construction sets the exclusive reason text and toolbar and launches
 * a load with the selection reset, and start() later fills in the arguments.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.order.CancelOrderReporter
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.cart.CartLoader
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ReasonOrderCancellationViewModel(
    internal val ordersInteractor: OrdersUseCase,
    internal val nav: AppNavigator,
    internal val purchaseAnalytics: OrderReporter,
    internal val purchaseAnalyticsAF: CancelOrderReporter,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    internal val resManager: ResourceProvider,
    private val apm: MonitoringApi,
    internal val generalExceptionHandler: ErrorReporter,
    internal val getCartInteractor: CartLoader,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Read from the ORDER_GUID_KEY argument in start(), and null while start() has not run or when
     * the key is absent.
     */
    var orderGuid: String? = null
    /**
     * Null until a reason is chosen, and again when the chosen reason is tapped a second time.
     */
    var cancelReason: String? = null

    var isSelected: Boolean = false
    /**
     * Taken from the IS_NEED_RETURN_PRODUCTS_TO_CART argument; getBoolean leaves it false when the
     * key is missing.
     */
    var needReturnProducts: Boolean = false

    internal val reasonsState: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())
    val reasonsFlow: StateFlow<List<RecyclerItem>> = reasonsState.asStateFlow()

    internal val toolbarStateFlow: MutableStateFlow<DmToolbar.ToolbarState?> = MutableStateFlow(null)
    val toolbarFlow: StateFlow<DmToolbar.ToolbarState?> = toolbarStateFlow.asStateFlow()
    /**
     * Assigned once in init from a string resource, unlike reasonText, which starts empty and can
     * change.
     */
    val exclusiveReasonText: String
    var reasonText: String = ""

    internal val selectedReasonState: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)
    val selectedReasonFlow: StateFlow<ButtonItem.State?> = selectedReasonState.asStateFlow()

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    internal val requestState: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)
    val requestStateFlow: StateFlow<RequestState> = requestState.asStateFlow()

    /**
     * Conflated: an event not yet collected is replaced by a newer one, and receiveAsFlow hands
     * each event to a single collector.
     */
    internal val eventsChannel: Channel<Any> = Channel(CONFLATED)
    val eventsFlow: Flow<Any> = eventsChannel.receiveAsFlow()

    init {
        // Assigned before the load is launched, so this val is already set whenever that load
        // reads it.
        exclusiveReasonText = resManager.getString(R.string.exclusive_order_reason)
        // Launched from init, so the first load begins before start() has stored orderGuid or
        // needReturnProducts.
        launchInitialLoad()
        toolbarStateFlow.value = DmToolbar.asBackAndTitle(backClicked = { nav.pop() }, title = resManager.getString(
            R.string.order_reason_toolbar_title))
    }

    /**
     * Both branches log under the same name and text with CRITICAL importance, and only a non-null
     * e turns the entry into an error message carrying the throwable. Nulls print literally, so
     * guid null with reason "Other" gives "guid: null, reason: Other".
     */
    fun reportCancelError(guid: String?, reason: String?, e: Throwable? = null) {
        if (e != null) {
            apm.sendMessage(
                LogMessage.ErrorMessage(
                    name = "order_cancel",
                    text = "guid: $guid, reason: $reason",
                    importance = LogMessage.MessageImportance.CRITICAL,
                    error = e,
                ),
            )
        } else {
            apm.sendMessage(
                LogMessage.NormalMessage(
                    name = "order_cancel",
                    text = "guid: $guid, reason: $reason",
                    importance = LogMessage.MessageImportance.CRITICAL,
                ),
            )
        }
    }

    fun launchInitialLoad() {
        viewModelScope.launch {
            updateState(true)
        }
    }

    /**
     * Each call builds a new LoadCancelReasonsAction for this view model and runs it; passing true
     * resets the selection, as the initial load does.
     */
    suspend fun updateState(resetSelection: Boolean) = LoadCancelReasonsAction(this, resetSelection)()

    override fun start(arguments: Bundle, bundle: Bundle?) {
        orderGuid = arguments.getString("ORDER_GUID_KEY", null)
        needReturnProducts = arguments.getBoolean("IS_NEED_RETURN_PRODUCTS_TO_CART")
    }
}
