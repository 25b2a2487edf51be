/*
 * Builds the recipient block of the order screen from the delivery customer. The block shows the
 * customer's first name and the phone formatted with the phone-mask resource. No block is produced
 * when the delivery or its customer is null.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.ui.orderrecipient.OrderRecipent
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class RecipientDelegate(
    private val resManager: ResourceProvider
) : OrderDetailDelegate {

    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData? {
        // Either a null delivery or a null customer ends the chain with null, so buildViewData
        // returns null.
        return order.delivery?.customer?.let { customer ->
            val state = OrderRecipent.State(
                name = customer.name?.first,
                phone = customer.phone?.let { phone ->
                    FormatUtils.applyMask(resManager.getString2(R.string.custom_edit_text_phone_mask_plus), phone)
                }.orEmpty(),
                dmPadding = DpRectPresets.presetRect068,
                id = "recipient" + order.code
            )
            // The state is always built non-null, so filterNotNull keeps the single item and the
            // list always has exactly one entry.
            OrderDetailDelegate.ViewData(recipientTag, listOf(state).filterNotNull())
        }
    }

    override fun onShow() {}

    override fun onHide() {}

    override fun bind(parent: OrderDetailActions) {}

    class RecipientBlockTag : OrderDetailDelegate.ViewData.ViewDataMarker

    companion object {
        val recipientTag = RecipientBlockTag()
    }
}
