/*
 * Turns an order's available actions into the state for a block of order-management links, or into
 * null when no link would show. createButtonsState reads the order's guid and action list and
 * decides which of three links are visible. It then passes the caller's callbacks into the state,
 * so clicks on the links go back to the caller.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import androidx.compose.ui.unit.DpRect
import javax.inject.Inject
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.model.order.AvailableActions
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItem

class OrderManagementButtonsMapper @Inject constructor(
    private val buildConfigProvider: BuildConfigProvider,
) {

    fun createButtonsState(
        order: Order,
        disassembleOrder: (String, String) -> Unit,
        changePaymentMethod: (String, String?) -> Unit,
        updateGoods: ((String, String, Boolean) -> Unit)?,
        instorePlusEnabled: Boolean,
        padding: DpRect,
    ): OrderManagementButtonsItem.State? {
        // An order without a guid counts as non-OMS and never gets buttons, whatever actions it
        // lists.
        val isOmsOrder = order.guid != null
        // A null action list counts as empty, so all three flags below are false and the method
        // returns null.
        val availableActions = order.availableActions.orEmpty()

        val isPickEnabled = availableActions.contains(AvailableActions.PAY_UPON_RECEIPT)
        val isChangeEnabled = availableActions.contains(AvailableActions.MODIFY)
        // The decline link needs both the action from the order and the caller's
        // instorePlusEnabled switch. For example, with the action present and instorePlusEnabled
        // false, this is false, and an order with no other action gets null.
        val isCancelInstorePlusDeliveryEnabled = availableActions.contains(AvailableActions.DECLINE_INSTORE_PLUS_DELIVERY_OMS) &&
                instorePlusEnabled

        if (!(isPickEnabled || isChangeEnabled || isCancelInstorePlusDeliveryEnabled) || !isOmsOrder) {
            return null
        }

        // Paying upon receipt switches the order to cash (changePaymentMethod takes the code first);
        // the cancel link returns the goods to the cart (disassemble).
        return OrderManagementButtonsItem.State(
            id = "order_management_buttons",
            dpPadding = padding,
            isUseOms = isOmsOrder,
            orderGuid = order.guid,
            orderId = order.code,
            showPayUponReceiptLink = isPickEnabled,
            showCancelOrderLink = isChangeEnabled,
            onPayUponReceiptClicked = { orderGuid, orderCode -> changePaymentMethod(orderCode, orderGuid) },
            onCancelOrderClicked = disassembleOrder,
            isShowDeclineInstorePlusDelivery = isCancelInstorePlusDeliveryEnabled,
            onDeclineInstorePlusDeliveryClick = updateGoods
        )
    }

}
