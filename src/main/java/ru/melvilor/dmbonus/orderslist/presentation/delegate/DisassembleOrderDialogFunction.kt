/*
 * Opens the confirmation dialog for disassembling an order, using the title, the return-to-cart
 * subtitle and the button text from resources. There is no description. The args carry the order
 * guid and the exchanger key DISASSEMBLE_ORDER_KEY, so the dialog's answer can be routed back to
 * this order by that key.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderActionDialogArgs
import ru.melvilor.dmbonus.zoo.R

internal class DisassembleOrderDialogFunction(
    private val delegate: OrderActionsDelegate
) : (String, String) -> Unit {

    override fun invoke(orderGuid: String, orderNumber: String) {
        val resManager = this.delegate.resManager

        val title = resManager.getString(R.string.order_action_disassemble_order_title)
        val subtitle = resManager.getString(R.string.order_action_disassemble_order_return_to_cart)
        val buttonText = resManager.getString(R.string.order_action_disassemble_order_button_text)

        val dialogArgs = OrderActionDialogArgs(
            buttonColor = R.color.focus_normal,
            buttonText = buttonText,
            title = title,
            titleLastPart = subtitle,
            orderNumber = orderNumber,
            description = null,
            exchangerKey = "DISASSEMBLE_ORDER_KEY",
            orderGuid = orderGuid
        )

        delegate.navOrderDetail.showOrderActionDialog(dialogArgs)
    }
}
