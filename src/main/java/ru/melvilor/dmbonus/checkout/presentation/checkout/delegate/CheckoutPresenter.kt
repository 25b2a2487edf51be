package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.domain.DeliveryFlagUpdater
import ru.melvilor.dmbonus.checkout.domain.SetCheckoutIntervalUseCase
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.checkout.mapper.ReceiveIntervalFormatter
import ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItem
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.GroupDeliveryItem
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * The order-receiving block of the checkout (CheckoutDelegates.receiveDelegate): its delivery
 * groups open their details (OnInternalIdSelected), switch their delivery (OnIdFlagCountSelected)
 * and take a courier interval (BasketRefreshCoroutine).
 */
class CheckoutPresenter(
    @JvmField val deliveryProvider: DeliveryProvider,
    @JvmField val checkoutNavigator: CheckoutNavigator,
    val setCheckoutIntervalUseCase: SetCheckoutIntervalUseCase,
    val deliveryFlagUpdater: DeliveryFlagUpdater,
    val generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    val basketEvents: Exchanger,
    private val resManager: ResourceProvider,
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val intervalFormatter: ReceiveIntervalFormatter,
) : BaseDelegate(), CheckoutParentAware {

    @JvmField
    var listener: CheckoutDelegateListener? = null

    /** Set when a delivery switch has asked the view model to reload. */
    @JvmField
    var reloadPending = false

    /** True while a delivery switch is being sent; updatePayment clears it. */
    var inProgress = false

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        listener = parent
    }

    /**
     * The receiving block of the group at [index] (DeliveryDelegate adds one per shown group):
     * its number, the receive date, the group's goods, and the interval to choose when the group
     * has intervals (an interval not chosen yet keeps the value null, which disables checkout),
     * and the group's own payments when the groups' payments differ.
     * Null when none of [goods] belongs to the group.
     */
    fun createReceivingState(
        index: Int,
        deliveries: List<GroupDeliveryModel>,
        delivery: BasketDelivery,
        group: GroupDeliveryModel,
        goods: List<CheckoutModel.Product>,
        model: CheckoutModel,
    ): ReceivingItem.State? {
        val skuIds = group.items.orEmpty().mapNotNull { (it as? GroupDeliveryItem)?.skuId }.toSet()
        val groupGoods = goods.filter { it.skuId in skuIds }
        if (groupGoods.isEmpty()) return null
        val internalId = group.toInternalId()
        val onSelect = OnInternalIdSelected(this)
        val method = group.method
        // The chosen courier interval: the group's own date and interval id (as
        // DeliveryIntervalMapper.findCourierInterval finds it).
        val courierInterval = group.courierIntervals?.firstOrNull { it.datetime == group.date && it.id == group.interval }
        // A pickup is received on the group's date, a courier delivery on its interval's date
        // (DeliveryIntervalMapper.resolveDeliveryDate, that file being out of the build).
        val date = when (delivery) {
            is BasketDelivery.Pickup -> group.date?.let { DateUtils2.addHours(0, it) }
            is BasketDelivery.Courier -> courierInterval?.adjustedDate?.let { DateUtils2.parseIsoDate(it) }
        }
        val text = if (date != null && method != null) {
            intervalFormatter.formatReceiveInterval(date, method, newLine = false)
        } else {
            null
        }
        val intervalValue: String?
        val hasIntervals: Boolean
        when (delivery) {
            is BasketDelivery.Pickup -> {
                hasIntervals = !group.instoreIntervals.isNullOrEmpty()
                intervalValue = group.instoreIntervals?.firstOrNull { it.id == group.interval }?.let { interval ->
                    // The interval's datetime with its time ("2024-05-17T14:00:00"), read as the group's date is.
                    DateUtils2.addHours(0, interval.datetime)?.let {
                        intervalFormatter.formatInstoreInterval(it, false, interval.intervalType, null)
                    }
                }
            }
            is BasketDelivery.Courier -> {
                hasIntervals = !group.courierIntervals.isNullOrEmpty()
                intervalValue = courierInterval?.let {
                    resManager.getString(R.string.choose_courier_interval_time, it.from, it.to)
                }
            }
        }
        val intervalState = if (hasIntervals) {
            SelectItem.State(
                id = "receiving_interval_${group.key}",
                label = resManager.getString(R.string.choose_courier_delivery_interval_title),
                value = intervalValue,
                size = SelectItem.Size.LARGE,
                fill = SelectItem.Fill.ADDITIONAL_OUTLINED,
                isFocused = false,
                onClick = { onSelect(internalId) }
            )
        } else {
            null
        }
        return ReceivingItem.State(
            id = "receiving_${group.key}",
            title = resManager.getString(R.string.checkout_receiving_title, index + 1, deliveries.size),
            titleColor = if (group.enabled) R.color.black else R.color.text_secondary,
            text = text,
            switcherText = null,
            receivingEnabled = group.enabled,
            internalId = internalId,
            partitionNumber = index + 1,
            goodsPreviewsState = BasketGoodsPreviewItem.State(
                goods = groupGoods.map { goodsPreviewMapper.fromCheckoutProduct(it, group.enabled) },
                dmPadding = DpRectPresets.goodsPreviewPadding,
                isAvailableItems = group.enabled && model.minThresholdReached
            ),
            intervalSelectItemState = intervalState,
            checkoutChoosePaymentState = listener?.viewModel?.delegateHolder?.paymentDelegate?.createGroupPaymentState(model, internalId, index + 1),
            switcherClick = OnIdFlagCountSelected(this),
            onPreviewClick = { onSelect(internalId) }
        )
    }
}
