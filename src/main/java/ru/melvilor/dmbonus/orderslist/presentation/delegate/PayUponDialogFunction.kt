/*
 * Opens the pay-upon confirmation dialog for an order, with the title, the in-store subtitle, the
 * description and the button text taken from resources, and the primary button colour.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderActionDialogArgs
import ru.melvilor.dmbonus.zoo.R

internal class PayUponDialogFunction(
    private val delegate: OrderActionsDelegate
) : (String, String) -> Unit {

    override fun invoke(orderGuid: String, orderNumber: String) {
        val resManager = this.delegate.resManager

        val title = resManager.getString(R.string.order_action_pay_upon_title)
        val subtitle = resManager.getString(R.string.order_action_pay_upon_title_in_store)
        val description = resManager.getString(R.string.order_action_pay_upon_description)
        val buttonText = resManager.getString(R.string.order_action_pay_upon_button_text)

        // Unlike the disassemble dialog, this one sets a description. The PAY_UPON_KEY exchanger
        // key, together with the order guid, lets the reply be matched to this order.
        val dialogArgs = OrderActionDialogArgs(
            buttonColor = R.color.primary,
            buttonText = buttonText,
            title = title,
            titleLastPart = subtitle,
            orderNumber = orderNumber,
            description = description,
            exchangerKey = "PAY_UPON_KEY",
            orderGuid = orderGuid
        )

        delegate.navOrderDetail.showOrderActionDialog(dialogArgs)
    }
}
