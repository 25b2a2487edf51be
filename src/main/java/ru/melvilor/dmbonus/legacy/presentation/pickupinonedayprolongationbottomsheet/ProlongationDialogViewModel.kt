/*
 * Builds the state for a prolongation button in a bottom sheet and publishes it through
 * commonStateFlow, which carries a shimmer flag and the button's look and click action. start
 * reads the group guid and date from the arguments, builds the button state once, then launches
 * loadOrders in viewModelScope. Pressing the ready button puts groupGuid into the exchanger under
 * "GROUP_PROLONGATION" and sets shimmerFlow. Because groupGuid is lateinit and read by the button
 * action, start must run before any click.
 */
package ru.melvilor.dmbonus.legacy.presentation.pickupinonedayprolongationbottomsheet

import android.os.Bundle
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.legacy.mapper.ProlongationOrderMapper
import ru.melvilor.dmbonus.model.order.response.OrdersResponse
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.flow.MutableStateFlow

class ProlongationDialogViewModel(
    val ordersInteractor: OrdersUseCase,
    val prolongationOrderMapper: ProlongationOrderMapper,
    val exchanger: Exchanger,
    val resManager: ResourceManager,
    val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate
) : BaseViewModel() {

    lateinit var groupGuid: String
    var prolongationDate: String? = null
    var ordersResponse: OrdersResponse? = null

    val commonStateFlow: MutableStateFlow<CommonState?> = MutableStateFlow(null)
    val shimmerFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val pendingFlow: MutableStateFlow<Any?> = MutableStateFlow(null)

    /**
     * isReady is read once here and captured by the action lambda, so after ordersResponse changes
     * this method must run again, or the button stays unclickable and the action does nothing.
     */
    private fun updateButtonState() {
        val isReady = ordersResponse != null
        // While ordersResponse is null, showShimmer is true and clickable is false.
        commonStateFlow.j(
            null,
            CommonState(
                ordersResponse == null,
                BigButtItem.State(
                    "prolongation_btn",
                    BigButtItem.BLUE_COLOR,
                    margins = DpRect(
                        24.dp,
                        24.dp,
                        24.dp,
                        0.dp
                    ),
                    textColor = ColorValue.Res(R.color.baselight5),
                    iconColor = null,
                    text = resManager.getString(R.string.alternative_delivery_prolongation_order_button),
                    textSizeSp = BigButtItem.TEXT_SIZE_20,
                    clickable = isReady,
                    action = {
                        if (isReady) {
                            exchanger.put("GROUP_PROLONGATION", groupGuid)
                            shimmerFlow.j(null, true)
                        }
                    }
                )
            )
        )
    }

    override fun start(arguments: Bundle, lastState: Bundle?) {
        super.start(arguments, lastState)

        // This must come before updateButtonState, because the button's action reads the lateinit
        // groupGuid; a missing key gives an empty string rather than null.
        groupGuid = arguments.getString("PROLONGATION_GROUP_GUID", "")
        arguments.getString("PROLONGATION_GUID", "")
        prolongationDate = arguments.getString("PROLONGATION_DATE", "")

        updateButtonState()

        // The button state is published before loading starts, so the shimmer and the disabled
        // button are shown while loadOrders runs.
        viewModelScope.launch {
            loadOrders()
        }
    }

    /**
     * showShimmer and buttonState are set together by updateButtonState.
     */
    data class CommonState(
        val showShimmer: Boolean,
        val buttonState: BigButtItem.State
    )
}
