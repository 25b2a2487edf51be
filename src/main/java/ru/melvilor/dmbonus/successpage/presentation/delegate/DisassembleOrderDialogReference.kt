/*
 * Builds and shows the order action dialog for disassembling an order. Three strings come from the
 * receiver's resource provider and go into the dialog with the order guid and number passed in.
 * Unlike the pay-upon dialog, it has no description and uses the focus colour for its button.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderActionDialogArgs
import ru.melvilor.dmbonus.zoo.R

class DisassembleOrderDialogReference(private val receiver: OrderSuccessDelegate) : (String, String) -> Unit {
    override fun invoke(orderGuid: String, orderNumber: String) =
        with(receiver) {
            val title = resManager.getString(R.string.order_action_disassemble_order_title)
            val subtitle = resManager.getString(R.string.order_action_disassemble_order_return_to_cart)
            val buttonText = resManager.getString(R.string.order_action_disassemble_order_button_text)

            navOrderDetail.showOrderActionDialog(
                OrderActionDialogArgs(
                    buttonColor = R.color.focus_normal,
                    buttonText = buttonText,
                    title = title,
                    titleLastPart = subtitle,
                    orderNumber = orderNumber,
                    description = null,
                    exchangerKey = "DISASSEMBLE_ORDER_KEY",
                    orderGuid = orderGuid
                )
            )
        }
}
