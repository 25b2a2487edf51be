/*
 * Holds the prolongation sheet's state in three flows: list items, a shared shimmer-and-button
 * state, and a completion flag. start reads the group guid and date from the arguments and
 * publishes a disabled-button state. It then launches the order load in viewModelScope. An enabled
 * button click passes the group guid to the data mediator and raises the completion flag.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.order.response.OrdersResponse
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ProlongationViewModel(
    internal val ordersInteractor: OrdersUseCase,
    internal val prolongationOrderMapper: ProlongationOrdersMapper,
    private val exchanger: DataMediator,
    private val resManager: ResourceProvider,
    internal val exceptionHandlerDelegate: ErrorReporter,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null until start publishes the first state, and the sheet skips null.
     */
    val commonStateFlow = MutableStateFlow<CommonState?>(null)

    internal var prolongationGroupGuid: String = ""
    internal var prolongationDate: String = ""
    internal var order: OrdersResponse? = null

    val progressFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val resultFlow = MutableStateFlow<List<RecyclerItem>?>(null)

    fun updateButtonState() {
        // The button is enabled exactly when an order is loaded, and the shimmer shows exactly
        // when it is not.
        val isEnabled = order != null
        // The click handler captures isEnabled as it is here, so a click acts only if the order
        // was present when this state was built. Once the order arrives, this method must run
        // again to rebuild the state.
        val buttonState = ButtonItem.State(
            id = "prolongation_btn",
            enabled = isEnabled,
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            text = resManager.getString2(R.string.alternative_delivery_prolongation_order_button),
            width = ViewDimension.MatchConstraint,
            dmPadding = DpRectPresets.presetRect022,
            onClick = {
                if (isEnabled) {
                    exchanger.setValueForKey(prolongationGroupGuid, "GROUP_PROLONGATION")
                    // The sheet collects this flag and dismisses itself when it turns true.
                    progressFlow.value = true
                }
            }
        )
        commonStateFlow.value = CommonState(
            showShimmer = !isEnabled,
            buttonState = buttonState
        )
    }

    data class CommonState(
        val showShimmer: Boolean,
        val buttonState: ButtonItem.State
    )

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        /**
         * Missing keys fall back to empty strings rather than null.
         */
        prolongationGroupGuid = arguments.getString("PROLONGATION_GROUP_GUID", "")
        arguments.getString("PROLONGATION_GUID", "")
        prolongationDate = arguments.getString("PROLONGATION_DATE", "")

        /**
         * Published before the load starts, so the sheet shows the shimmer and a disabled button
         * at once.
         */
        updateButtonState()

        viewModelScope.launch {
            // On error the exception is handed to the reporter. The order stays null, so the
            // button stays disabled and the shimmer keeps showing.
            ProlongationOrdersLoader(this@ProlongationViewModel).load()
        }
    }
}
