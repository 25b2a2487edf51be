/*
 * Checks whether checkout still lacks a pickup interval and, if so, points the user to it. It
 * reads the payment basket through the parent view model's load delegate and marks unpicked
 * interval rows as focused in the view data delegate's delivery state. It then scrolls the list to
 * the first such row, showing a snackbar when no preselection is active. It also records in the
 * recipient delegate whether an interval anchor is needed, and onFinished runs only when no
 * interval is missing.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerAction
import ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItem
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.WarehouseType
import ru.melvilor.dmbonus.zoo.R

internal class SelectFirstIntervalLambda(
    private val owner: CheckoutDelegate,
    private val onFinished: () -> Unit
) {

    suspend operator fun invoke() {
        with(owner) {
            // Without the load delegate or payment basket the method returns early, so neither the
            // recipient state update nor onFinished happens.
            val loadDelegate = checkoutParent?.viewModel?.delegateHolder?.loadDelegate ?: return
            val paymentBasket = loadDelegate.paymentBasket ?: return
            val currentDelivery = paymentBasket.groupDelivery
            var selectFirstIntervalCompleted = false
            // Есть доступная доставка из магазина, для которой интервал не выбран, но интервалы есть
            if (deliveryInteractor.getDelivery() !is BasketDelivery.Courier &&
                currentDelivery?.any {
                    // A group counts as missing an interval when it is enabled, is of type INSTORE
                    // or STORE, offers instoreIntervals, and the first delivery with its key has
                    // no valid interval. A missing match also counts, because the result is
                    // compared with != true.
                    it.enabled &&
                            (it.type == WarehouseType.INSTORE || it.type == WarehouseType.STORE) &&
                            currentDelivery
                                .firstOrNull { delivery ->
                                    delivery.key == it.key
                                }
                                ?.let { basketDelivery ->
                                    val interval = basketDelivery.interval
                                    // With lazyDeliveryState true, the chosen interval must also
                                    // be one of the offered ids: an interval of 5 with offered ids
                                    // 3 and 4 counts as not chosen. With the flag off, any
                                    // non-null interval passes.
                                    if (cachedGroupDeliveriesInteractor.lazyDeliveryState.value == true) {
                                        interval != null &&
                                                (basketDelivery.instoreIntervals
                                                    ?.map { basketDeliveryInterval ->
                                                        basketDeliveryInterval.id
                                                    }
                                                    ?: emptyList()).contains(interval)
                                    } else {
                                        interval != null
                                    }
                                } != true &&
                            !it.instoreIntervals.isNullOrEmpty()
                } == true
            ) {
                // Read once here. When it is set, rows are neither refocused nor written back, but
                // preselectionFlag is read again below to choose the scroll path.
                val requestFocus = preselectionFlag.value
                val deliveryDelegate =
                    checkoutParent?.viewModel?.delegateHolder?.viewDataDelegate
                if (deliveryDelegate != null) {
                    var intervalState: ReceivingItem.State? = null
                    val updatedItems = deliveryDelegate.deliveryState.value.map {
                        when {
                            // Rows that are not interval states, or that already have a picked
                            // value, pass through unchanged.
                            it !is ReceivingItem.State ||
                                    it.intervalSelectItemState?.value != null -> it
                            else -> {
                                val state = if (!requestFocus) {
                                    it.copy(
                                        intervalSelectItemState = it.intervalSelectItemState?.copy(
                                            isFocused = true
                                        )
                                    )
                                } else {
                                    it
                                }
                                // Only the first unpicked row is kept as the scroll target.
                                if (intervalState == null) intervalState = state
                                state
                            }
                        }
                    }
                    // не нужно менять список в случае, если применяется предвыбор пвз и автоматически был выбран курьер
                    // в таком случае отбсервер списка дебаунсно сам пересоберет список
                    if (!requestFocus) {
                        deliveryDelegate.updateIntervalPickState(updatedItems)
                    }
                    intervalState?.let {
                        if (preselectionFlag.value) {
                            // Scrolls the list to the item (the list's SearchFocusAction).
                            checkoutParent?.viewModel?.delegateHolder?.viewDataDelegate
                                ?.eventChannelFlow?.emit(RecyclerAction.SearchFocusAction(it))
                        } else {
                            // Without preselection the user also sees an error snackbar before the
                            // list scrolls to the row.
                            nav.showSnackbarText(resManager.getString(R.string.choose_courier_interval_error), false)
                            checkoutParent?.viewModel?.delegateHolder?.viewDataDelegate
                                ?.eventChannelFlow?.emit(RecyclerAction.SearchFocusAction(it))
                        }
                    }
                }
            } else {
                selectFirstIntervalCompleted = true
            }
            // intervalAnchorPosition is true whenever an interval is still missing, including when
            // the view data delegate is null or no row matched.
            checkoutParent?.viewModel?.delegateHolder?.recipientDelegate?.updateMiddleNameState {
                it.copy(
                    intervalAnchorPosition = selectFirstIntervalCompleted != true
                )
            }
            if (selectFirstIntervalCompleted == true) {
                onFinished()
            }
        }
    }
}
