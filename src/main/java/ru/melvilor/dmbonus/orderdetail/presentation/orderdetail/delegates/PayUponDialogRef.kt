/*
 * Shows the pay-upon dialog for one order. Four string resources supply the title, its last part,
 * a description and the button text. Together with the order's guid and number, they form the
 * dialog arguments passed to the receiver's order-detail navigator.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderActionDialogArgs
import ru.melvilor.dmbonus.zoo.R

internal class PayUponDialogRef(private val receiver: OrderActionsDelegate) : (String, String) -> Unit {

    override fun invoke(orderGuid: String, orderNumber: String) = with(receiver) {
        val title = resManager.getString(R.string.order_action_pay_upon_title)
        val titleLastPart = resManager.getString(R.string.order_action_pay_upon_title_in_store)
        val description = resManager.getString(R.string.order_action_pay_upon_description)
        val buttonTitle = resManager.getString(R.string.order_action_pay_upon_button_text)

        // Unlike the disassemble dialog, this one carries a description, uses the primary button
        // color and has its own exchanger key.
        val orderActionDialogArgs = OrderActionDialogArgs(
            buttonColor = R.color.primary,
            buttonText = buttonTitle,
            title = title,
            titleLastPart = titleLastPart,
            orderNumber = orderNumber,
            description = description,
            exchangerKey = "PAY_UPON_KEY",
            orderGuid = orderGuid
        )
        navOrderDetail.showOrderActionDialog(orderActionDialogArgs)
    }
}
