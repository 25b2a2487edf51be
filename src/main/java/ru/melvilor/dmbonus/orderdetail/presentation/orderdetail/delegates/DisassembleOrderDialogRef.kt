/*
 * Builds and shows the disassemble confirmation dialog for one order. It reads the title, the
 * title's last part and the button text from string resources, packs them with the order's guid
 * and number into dialog arguments, and hands these to the receiver's order-detail navigator.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderActionDialogArgs
import ru.melvilor.dmbonus.zoo.R

internal class DisassembleOrderDialogRef(private val receiver: OrderActionsDelegate) : (String, String) -> Unit {

    override fun invoke(orderGuid: String, orderNumber: String) = with(receiver) {
        val title = resManager.getString(R.string.order_action_disassemble_order_title)
        val titleLastPart = resManager.getString(R.string.order_action_disassemble_order_return_to_cart)
        val buttonTitle = resManager.getString(R.string.order_action_disassemble_order_button_text)

        // The description is null here, while the pay-upon dialog passes one.
        val orderActionDialogArgs = OrderActionDialogArgs(
            buttonColor = R.color.focus_normal,
            buttonText = buttonTitle,
            title = title,
            titleLastPart = titleLastPart,
            orderNumber = orderNumber,
            description = null,
            exchangerKey = "DISASSEMBLE_ORDER_KEY",
            orderGuid = orderGuid
        )
        navOrderDetail.showOrderActionDialog(orderActionDialogArgs)
    }
}
