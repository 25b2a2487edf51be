/*
 * Builds at most one card that tells the user whether fitting, partial checkout and refund are
 * available for an order. buildViewData checks a mapper flag, the order's stage and its delivery
 * type. It then reads the three flags from the transport company for courier orders, or from the
 * point of service otherwise. Courier orders in early stages get only an explanatory text with the
 * button hidden, and later stages list one row per known flag. Clicking the card hands the mapper,
 * the courier flag and the condition map to ReturnConditionsDialogLauncher.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.isCourier
import ru.melvilor.dmbonus.model.order.isExpressCourier
import ru.melvilor.dmbonus.model.order.isPickup
import ru.melvilor.dmbonus.model.order.isStandardCourier
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStage
import ru.melvilor.dmbonus.orderdetail.mapper.OrderDetailMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderDetailMapper.OrderDetailAction
import ru.melvilor.dmbonus.orderdetail.mapper.ReturnConditionsDialogLauncher
import ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusStageMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditions
import ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class OrderReturnConditionsDelegate(
    private val orderReturnConditionsMapper: OrderDetailMapper
) : OrderDetailDelegate {

    /**
     * listOfNotNull turns the result of the with block into a list of zero or one card; every
     * return@with null below hides the card.
     */
    override fun buildViewData(order: Order) = OrderDetailDelegate.ViewData(
        key = Companion,
        data = listOfNotNull(
            with(orderReturnConditionsMapper) {
                if (!lazyDependency) return@with null
                val currentStage = OrderStatusStageMapper.toOrderStage(order.orderStatus)
                // RESOLVED orders never show the card.
                if (currentStage == OrderStage.RESOLVED) return@with null
                // The stage list for this delivery type is ordered, and positions in it decide
                // visibility below.
                val stages = OrderStatusMapper.stagesForDeliveryType(order.deliveryGlobalType)
                // Pickup is tested first, then standard courier, then express courier, and any
                // other type hides the card. In the index check that follows, indexOf returns -1
                // for a stage missing from the list: an unknown current stage hides the card,
                // while a missing transition stage lets it show. For example, with the current
                // stage at index 1 and the transition stage at index 2, the card stays hidden
                // until the order moves on.
                val transitionStage = when {
                    order.deliveryGlobalType.isPickup() -> OrderStage.CREATED
                    order.deliveryGlobalType.isStandardCourier() -> OrderStage.COURIER
                    order.deliveryGlobalType.isExpressCourier() -> OrderStage.COURIER_WAITING
                    else -> return@with null
                }
                // Shown only once the order has reached the stage that depends on the delivery type
                if (stages.indexOf(currentStage) < stages.indexOf(transitionStage)) return@with null
                val isCourier = order.deliveryGlobalType.isCourier()
                // Courier orders still in CREATED or PENDING get the text-only variant whatever
                // their flags say; the stage is computed again from the same status.
                val showTextOnly = isCourier && listOf(OrderStage.CREATED, OrderStage.PENDING).contains(OrderStatusStageMapper.toOrderStage(order.orderStatus))
                // buildMap keeps insertion order, so rows follow StageOne, StageTwo, StageThree.
                // If the transport company or point of service is null the map stays empty, and
                // any single value may be null.
                val returnConditions = buildMap<OrderDetailAction, Boolean?> {
                    if (isCourier) {
                        order.delivery?.transportCompany?.let {
                            put(OrderDetailAction.StageOne, it.hasFitting)
                            put(OrderDetailAction.StageTwo, it.hasPartialCheckout)
                            put(OrderDetailAction.StageThree, it.acceptRefund)
                        }
                    } else {
                        // Non-courier orders read the matching flags from the point of service.
                        order.delivery?.pointOfService?.let {
                            put(OrderDetailAction.StageOne, it.fittingAvailable)
                            put(OrderDetailAction.StageTwo, it.partialCheckoutAvailable)
                            put(OrderDetailAction.StageThree, it.returnAvailable)
                        }
                    }
                }
                when {
                    // The text-only item ignores the condition map, and the card hides its button
                    // for this case.
                    showTextOnly -> listOf(
                        OrderReturnConditionsItem.State(
                            id = "OrderReturnConditionsItem",
                            text = resManager.getString(R.string.order_return_conditions_courier),
                            textAppearanceResId = R.style.Regular_100_BaseDark,
                            iconResId = null,
                            margins = DpRectPresets.presetRect001
                        )
                    )
                    else -> returnConditions.toList()
                        .mapIndexedNotNull { index, pair ->
                            val (action, isAvailable) = pair
                            // A null flag drops its row, but index still counts it: if StageOne is
                            // null, the first shown row has index 1 and gets presetRect106 rather
                            // than presetRect001.
                            isAvailable ?: return@mapIndexedNotNull null
                            // Each flag picks an available or unavailable string, text style and
                            // icon, so true rows and false rows differ in all three.
                            OrderReturnConditionsItem.State(
                                id = "OrderReturnConditionsItem",
                                text = resManager.getString(
                                    when (action) {
                                        is OrderDetailAction.StageOne -> {
                                            if (isAvailable) {
                                                R.string.order_return_conditions_fitting_available
                                            } else {
                                                R.string.order_return_conditions_fitting_unavailable
                                            }
                                        }
                                        is OrderDetailAction.StageTwo -> {
                                            if (isAvailable) {
                                                R.string.order_return_conditions_partial_checkout_available
                                            } else {
                                                R.string.order_return_conditions_partial_checkout_unavailable
                                            }
                                        }
                                        is OrderDetailAction.StageThree -> {
                                            if (isAvailable) {
                                                R.string.order_return_conditions_refund_available
                                            } else {
                                                R.string.order_return_conditions_refund_unavailable
                                            }
                                        }
                                    }
                                ),
                                textAppearanceResId = if (isAvailable) R.style.Regular_100_BaseDark else R.style.Regular_100_BaseNormal,
                                iconResId = if (isAvailable) {
                                    ru.melvilor.dmbonus.uikit.R.drawable.ic_other_option_available
                                } else {
                                    ru.melvilor.dmbonus.uikit.R.drawable.ic_other_option_unavailable2
                                },
                                margins = if (index == 0) DpRectPresets.presetRect001 else DpRectPresets.presetRect106
                            )
                        }
                }.takeIf { it.isNotEmpty() }?.let {
                    // The card is hidden when no row survives, for example when every flag is null
                    // or the map is empty outside the text-only case. The click passes a
                    // LinkedHashMap built from the conditions, which keeps their order and still
                    // includes the null flags the rows skipped.
                    OrderReturnConditions.State(
                        id = "OrderReturnConditions",
                        items = it,
                        isButtonVisible = !showTextOnly,
                        margins = DpRectPresets.presetRect068,
                        onClick = {
                            ReturnConditionsDialogLauncher(
                                orderReturnConditionsMapper,
                                isCourier,
                                LinkedHashMap(returnConditions)
                            ).invoke()
                        }
                    )
                }
            }
        )
    )

    /**
     * There are no observers or coroutines to manage: all output comes from buildViewData.
     */
    override fun onShow() {}

    override fun onHide() {}

    override fun bind(parent: OrderDetailActions) {}

    /**
     * The companion object is the key of this delegate's ViewData.
     */
    companion object : OrderDetailDelegate.ViewData.ViewDataMarker
}
