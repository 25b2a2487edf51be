package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * The checkout's store-delivery block (CheckoutDelegates.storeItemsDelegate): DeliveryDelegate
 * marks whether a shown group comes from the store and adds these items when the order is not
 * a buy-now one.
 */
class StoreItemsDelegate(
    private val resManager: ResourceProvider,
) : BaseDelegate(), CheckoutParentAware {

    var parent: CheckoutDelegateListener? = null

    /** Set while DeliveryDelegate builds the list: a shown group is delivered from the store. */
    var hasStoreDelivery = false

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
    }

    /**
     * One notice per enabled store group of the loaded checkout, with the group's delivery day.
     */
    val storeItems: List<RecyclerItem>
        get() = parent?.viewModel?.delegateHolder?.loadDelegate?.paymentBasket?.groupDelivery.orEmpty()
            .filter { it.enabled && it.method == DeliveryMethod.STORE }
            .map { group ->
                val date = group.date?.let { DateUtils2.parseIsoDate(it) }
                NotificationItem.State(
                    id = "store_delivery_${group.key}",
                    size = NotificationItem.Size.Medium,
                    title = TextValueState(resManager.getString(R.string.delivery_from_store_date)),
                    caption = date?.let { TextValueState(DateUtils2.formatDayMonthNbsp(it)) },
                    fill = NotificationItem.Fill.Default,
                    isLinked = false,
                    paddings = DpRectPresets.notificationPadding,
                    margins = DpRectPresets.notificationMargin
                )
            }
}
