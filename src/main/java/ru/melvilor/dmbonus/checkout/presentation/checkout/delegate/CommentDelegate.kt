package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The order comment block of the checkout (CheckoutDelegates.commentDelegate): the comment left
 * for the courier, shown under the order's goods.
 */
class CommentDelegate(
    private val resManager: ResourceProvider,
) : BaseDelegate() {

    /**
     * Empty without goods, for a pickup and for a courier delivery without a comment.
     */
    fun createItems(model: CheckoutModel, delivery: BasketDelivery): List<RecyclerItem> {
        val comment = (delivery as? BasketDelivery.Courier)?.courierAddressPayload?.comment
        if (model.items.isEmpty() || comment.isNullOrBlank()) return emptyList()
        return listOf(
            NotificationItem.State(
                id = "order_comment",
                size = NotificationItem.Size.Medium,
                title = TextValueState(resManager.getString(R.string.courier_address_comment_title)),
                caption = TextValueState(comment),
                fill = NotificationItem.Fill.Default,
                isLinked = false,
                paddings = DpRectPresets.notificationPadding,
                margins = DpRectPresets.notificationMargin
            )
        )
    }
}
