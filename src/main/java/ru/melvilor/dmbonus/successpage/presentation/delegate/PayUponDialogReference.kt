/*
 * Shows the order action dialog for paying on receipt, taking title, subtitle, description and
 * button text from the receiver's resource provider. It mirrors the disassemble dialog, but it
 * sets a description and the primary button colour. It passes its own exchanger key string with
 * the order guid and number.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderActionDialogArgs
import ru.melvilor.dmbonus.zoo.R

class PayUponDialogReference(private val receiver: OrderSuccessDelegate) : (String, String) -> Unit {
    override fun invoke(orderGuid: String, orderNumber: String) =
        with(receiver) {
            val title = resManager.getString(R.string.order_action_pay_upon_title)
            val subtitle = resManager.getString(R.string.order_action_pay_upon_title_in_store)
            val description = resManager.getString(R.string.order_action_pay_upon_description)
            val buttonText = resManager.getString(R.string.order_action_pay_upon_button_text)

            navOrderDetail.showOrderActionDialog(
                OrderActionDialogArgs(
                    buttonColor = R.color.primary,
                    buttonText = buttonText,
                    title = title,
                    titleLastPart = subtitle,
                    orderNumber = orderNumber,
                    description = description,
                    exchangerKey = "PAY_UPON_KEY",
                    orderGuid = orderGuid
                )
            )
        }
}
