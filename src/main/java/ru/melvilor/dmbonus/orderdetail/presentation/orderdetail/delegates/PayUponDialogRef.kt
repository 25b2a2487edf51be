package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderActionDialogArgs
import ru.melvilor.dmbonus.zoo.R

/**
 * Shows the pay-upon confirmation dialog for an order.
 */
internal class PayUponDialogRef(private val receiver: OrderActionsDelegate) : (String, String) -> Unit {

    override fun invoke(orderGuid: String, orderNumber: String) = with(receiver) {
        val title = resourceManager.getString2(R.string.order_action_pay_upon_title)
        val titleLastPart = resourceManager.getString2(R.string.order_action_pay_upon_title_in_store)
        val description = resourceManager.getString2(R.string.order_action_pay_upon_description)
        val buttonTitle = resourceManager.getString2(R.string.order_action_pay_upon_button_text)

        // Unlike the disassemble dialog, this one carries a description, and its request key
        // "PAY_UPON_KEY" identifies the action.
        val orderActionDialogArgs = OrderActionDialogArgs(
            imageRes = R.color.primary,
            actionBtnTitle = buttonTitle,
            title = title,
            titleLastPart = titleLastPart,
            orderNum = orderNumber,
            description = description,
            requestKey = "PAY_UPON_KEY",
            orderGuid = orderGuid
        )
        orderDetailNavigator.showOrderActionDialog(orderActionDialogArgs)
    }
}
