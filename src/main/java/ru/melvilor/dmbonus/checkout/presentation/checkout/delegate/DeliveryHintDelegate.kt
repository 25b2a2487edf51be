/*
 * Builds one medium notification for each delivery group whose warehouse message is shown, keeping
 * the groups' order.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * The delivery hints of the checkout (CheckoutDelegates.deliveryHintDelegate): the warehouse's
 * message of each group that is shown (enabled, or all of them while the order can be placed).
 */
class DeliveryHintDelegate : BaseDelegate() {

    /**
     * A group passes when the checkout's minimum threshold is reached or the group is enabled, and
     * its message is neither null nor blank. For example, with the threshold not reached, a
     * disabled group is dropped even if it has a message.
     */
    fun createItems(
        model: CheckoutModel,
        deliveries: List<GroupDeliveryModel>,
        delivery: BasketDelivery,
    ): List<RecyclerItem> = deliveries
        .filter { (model.minThresholdReached || it.enabled) && !it.warehouseMessage.isNullOrBlank() }
        .map {
            // The id carries the group's key, so each hint gets its own id. orEmpty only meets the
            // type, since the filter has already removed null messages.
            NotificationItem.State(
                id = "delivery_hint_${it.key}",
                size = NotificationItem.Size.Medium,
                caption = TextValueState(it.warehouseMessage.orEmpty()),
                fill = NotificationItem.Fill.Default,
                isLinked = false,
                paddings = DpRectPresets.notificationPadding,
                margins = DpRectPresets.notificationMargin
            )
        }
}
