/*
 * Turns an order's status into the rows of a step progress list. The stages come from
 * OrderStatusMapper for the order's delivery type, and the order's normalized status is mapped to
 * one stage. Each stage then gets a row: stages before it are completed, and the matching one is
 * shown as current with the mapper's live status title and color. Later stages are uncompleted and
 * carry their 1-based number.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStage
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusStageMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.ui.orderstatusstep.OrderStatusStep
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class OrderStatusStepsDelegate(
    val orderStepsStateMapper: OrderStatusMapper,
) :
    OrderDetailDelegate {

    /**
     * If no stage matches the status's stage, currentStateAdded never becomes true and every row
     * is shown completed. An empty stage list gives empty data.
     */
    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData {

        val padding: DpRect = DpRectPresets.presetRect068

        // Only the stage lookup below uses this normalized status; the title and color mappers
        // read the order itself.
        val orderStatus: OrderStatus = OrderStatus.normalizeForNotPayedStatus(order)
        val deliveryType = order.deliveryGlobalType
        var stepsDelegateStates: MutableList<OrderStatusStep.State>? = null
        val currentStatusTitle = orderStepsStateMapper.orderStatusTitleMapper.mapTitle(order)
        val currentStatusColor = orderStepsStateMapper.orderStatusColorMapper.statusColor(order)
        var currentStateAdded = false
        val stages = OrderStatusMapper.stagesForDeliveryType(deliveryType)
        stepsDelegateStates = mutableListOf()
        for (stageIdx in stages.indices) {
            val stageIdxForDisplayCount = stageIdx + 1
            val stageId = stages[stageIdx]
            // True only for the last index, so in a list of four stages only index 3 is last.
            val isLast = stageIdx >= stages.lastIndex
            val stageTitle = orderStepsStateMapper.resManager
                .getString(
                    when (stageId) {
                        OrderStage.CREATED -> R.string.order_status_in_processing
                        OrderStage.PENDING -> R.string.order_status_assembly
                        OrderStage.DELIVERY -> R.string.order_status_shipped
                        OrderStage.COURIER_WAITING -> R.string.order_status_waiting_for_courier
                        OrderStage.COURIER -> R.string.order_status_courier_shipping
                        OrderStage.READY -> R.string.order_status_ready_for_issuance
                        OrderStage.RESOLVED -> R.string.order_status_resolved
                    }
                )
            // Gives the same stage on every pass, since orderStatus does not change in the loop.
            val orderStage = OrderStatusStageMapper.toOrderStage(orderStatus)
            // For example, take stages CREATED, PENDING and DELIVERY with an order at PENDING. The
            // rows are CREATED completed, PENDING current with step 2, and DELIVERY uncompleted
            // with step 3.
            if (stages[stageIdx] == orderStage) {
                stepsDelegateStates.add(
                    when (orderStatus) {
                        is OrderStatus.Cancelled, is OrderStatus.Returned, is OrderStatus.Resolved -> {
                            // Cancelled, returned and resolved orders mark their stage completed
                            // with the plain stage title rather than as a current step.
                            OrderStatusStep.State(
                                title = stageTitle,
                                style = OrderStatusStep.State.Style.Completed,
                                isLastStep = isLast,
                                dmPadding = padding
                            )
                        }
                        else -> {
                            OrderStatusStep.State(
                                title = currentStatusTitle,
                                style = OrderStatusStep.State.Style.Current(
                                    color = currentStatusColor,
                                    stepNumber = stageIdxForDisplayCount
                                ),
                                isLastStep = isLast,
                                dmPadding = padding
                            )
                        }
                    }
                )
                // Also set when the matched stage is shown completed, so later stages still appear
                // uncompleted.
                currentStateAdded = true
            } else {
                stepsDelegateStates.add(
                    OrderStatusStep.State(
                        title = stageTitle,
                        style =
                        when {
                            currentStateAdded ->
                                OrderStatusStep.State.Style.Uncompleted(
                                    stepNumber = stageIdxForDisplayCount
                                )
                            else ->
                                OrderStatusStep.State.Style.Completed
                        },
                        isLastStep = isLast,
                        dmPadding = padding
                    )
                )
            }
        }
        // Keyed by the shared stateKey marker, so every build of this section uses the same key.
        return OrderDetailDelegate.ViewData(
            key = stateKey,
            data = stepsDelegateStates
        )
    }

    class OrderStepsStateMarker : OrderDetailDelegate.ViewData.ViewDataMarker

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun bind(parent: OrderDetailActions) {
    }

    companion object {
        val stateKey = OrderStepsStateMarker()
    }
}
