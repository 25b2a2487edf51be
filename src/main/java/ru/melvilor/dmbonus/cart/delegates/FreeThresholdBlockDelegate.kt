/*
 * Builds the cart's free delivery progress notices and publishes them as one section through a
 * single state flow. renderCart reads cached data from two delegates and collects up to two
 * notification items in the list: first one from the first delegate's cached courier prices, then
 * one from the second delegate's cached cart free delivery data. Each call wraps the list in a new
 * section and writes it to blockState, and getStateFlows exposes that state read-only. start
 * passes the first delegate this delegate's scope, parent listener and uuid only when its feature
 * flag is on. onCleared clears that delegate whether or not the flag is on.
 */
package ru.melvilor.dmbonus.cart.delegates

import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.model.FreeDeliveryStatus
import ru.melvilor.dmbonus.domain.freethresholddelivery.model.ThresholdCourierPricesModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.ext.makeCurrencyBold
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.freethresholddelivery.delegate.DeliveryFeatureDelegate
import ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

/**
 * Both notification items use the same id, layout and progress icon, and differ only in where
 * their prices and text come from.
 */
class FreeThresholdBlockDelegate(
    private val thresholdDeliveryDelegate: FreeThresholdDeliveryDelegate,
    private val thresholdDeliveryV2Delegate: DeliveryFeatureDelegate,
    feature: FeatureFlagManager
) : CartBaseDelegate() {

    /**
     * This flag gates both the first notification in renderCart and the setup done in start.
     */
    private val thresholdDeliveryEnabled by feature.lazyBooleanFlag(FeatureFlag.FreeThresholdDelivery)

    /**
     * Holds the last section built by renderCart, and stays null until the first call.
     */
    private val blockState = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    private val blockFlow = blockState.asStateFlow()

    /**
     * The block is exposed as one flow, read-only.
     */
    override fun getStateFlows() = listOf(blockFlow)

    override fun renderCart(cart: CartRootModel, isLoading: RequestState, isReload: Boolean, initialItems: List<CartEntriesModel>) {
        buildList {
            if (thresholdDeliveryEnabled) {
                val resManager = thresholdDeliveryDelegate.resManager
                // The cache is read under this fixed key, and it returns null when no prices are
                // cached, which means no first notification.
                val courierPrices = thresholdDeliveryDelegate.interactor.repository.thresholdCourierCache.get("COURIER_PRICES_KEY")
                // All four conditions must hold: cached courier prices exist, the threshold is
                // above zero and at most HIGH_THRESHOLD, and the restriction is absent, passed or
                // ignored.
                if (courierPrices != null &&
                    courierPrices.courierPrice > BigDecimal.ZERO &&
                    (!thresholdDeliveryDelegate.isDeliveryEnabled || thresholdDeliveryDelegate.isPickup || thresholdDeliveryDelegate.isExpress) &&
                    courierPrices.courierPrice <= FreeThresholdDeliveryDelegate.HIGH_THRESHOLD
                ) {
                    // The item is added only when the flag is on and every condition above holds,
                    // so it comes first in the list.
                    add(
                        NotificationItem.State(
                            id = "notification_threshold_item_id",
                            size = NotificationItem.Size.Medium,
                            title = TextValueState(
                                if (courierPrices.progressPercent > 99) {
                                    resManager.getString(R.string.free_delivery_success_state)
                                } else {
                                    resManager.getFormattedString(
                                        R.string.free_delivery_progress_state,
                                        PriceFormatter.formatPriceWithCurrency(courierPrices.remainingPrice)
                                    ).makeCurrencyBold(thresholdDeliveryDelegate.roubleSign)
                                }
                            ),
                            fill = NotificationItem.Fill.Default,
                            progressBar = ProgressBarCircleItem.State(
                                id = "progress",
                                progress = courierPrices.progressPercent,
                                progressImage = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_delivery
                            ),
                            margins = DpRectPresets.presetRect120,
                        )
                    )
                }
            }
            // Second version of the notification, built from the cached cart's free delivery data
            val cartRepository = thresholdDeliveryV2Delegate.basketModelCacheInteractor.cartRepository
            // With this feature off, no second item is built at all.
            val thresholdV2State = if (thresholdDeliveryV2Delegate.isFeatureEnabled) {
                // A missing cached cart or missing free delivery data gives a null status, and so
                // no item.
                when (cartRepository.getCartState()?.freeDelivery?.status) {
                    null -> null
                    FreeDeliveryStatus.AVAILABLE, FreeDeliveryStatus.ACHIEVED -> {
                        // Zero or a missing threshold gives no item, because courierPrices stays
                        // null.
                        val threshold = cartRepository.getCartState()?.freeDelivery?.threshold
                        val courierPrices = if (threshold != null && threshold.signum() != 0) {
                            val cachedCart = cartRepository.getCartState()
                            // A missing total becomes zero through orZero.
                            ThresholdCourierPricesModel(cachedCart?.prices?.total.orZero(), threshold)
                        } else {
                            null
                        }
                        if (courierPrices != null) {
                            // The required address is read only when that option is enabled, and
                            // otherwise it stays null and the text is for courier delivery.
                            val requiredAddress: RequiredAddressDataModel? =
                                if (thresholdDeliveryV2Delegate.isRequiredAddressEnabled) {
                                    thresholdDeliveryV2Delegate.requiredAddressInteractor.requiredAddressRepository.getRequiredAddressData()
                                } else {
                                    null
                                }
                            // No address or a COURIER address gives courier text, and a USER
                            // address gives unknown text. Any other address type gives null, so no
                            // item is built.
                            val deliveryType = when {
                                requiredAddress == null -> DeliveryFeatureDelegate.DeliveryType.COURIER
                                requiredAddress.type == RequiredAddressType.COURIER -> DeliveryFeatureDelegate.DeliveryType.COURIER
                                requiredAddress.type == RequiredAddressType.USER -> DeliveryFeatureDelegate.DeliveryType.UNKNOWN
                                else -> null
                            }
                            if (deliveryType != null) {
                                val resManager = thresholdDeliveryV2Delegate.resManager
                                // This uses the same 99 percent cut as the first notification.
                                // Here the remaining price is formatted with toFormattedString,
                                // and the title is marked as HTML.
                                val text = if (courierPrices.progressPercent > 99) {
                                    when (deliveryType) {
                                        DeliveryFeatureDelegate.DeliveryType.UNKNOWN ->
                                            resManager.getString(R.string.free_delivery_unknown_success_state)
                                        DeliveryFeatureDelegate.DeliveryType.COURIER ->
                                            resManager.getString(R.string.free_delivery_courier_success_state)
                                    }
                                } else {
                                    when (deliveryType) {
                                        DeliveryFeatureDelegate.DeliveryType.UNKNOWN ->
                                            resManager.getFormattedString(
                                                R.string.free_delivery_unknown_progress_state,
                                                courierPrices.remainingPrice.toFormattedString()
                                            )
                                        DeliveryFeatureDelegate.DeliveryType.COURIER ->
                                            resManager.getFormattedString(
                                                R.string.free_delivery_courier_progress_state,
                                                courierPrices.remainingPrice.toFormattedString()
                                            )
                                    }
                                }
                                NotificationItem.State(
                                    id = "notification_threshold_item_id",
                                    size = NotificationItem.Size.Medium,
                                    title = TextValueState(text, isHtml = true),
                                    fill = NotificationItem.Fill.Default,
                                    progressBar = ProgressBarCircleItem.State(
                                        id = "progress",
                                        progress = courierPrices.progressPercent,
                                        progressImage = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_delivery
                                    ),
                                    margins = DpRectPresets.presetRect120,
                                )
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    // These two statuses never produce a notification.
                    FreeDeliveryStatus.UNAVAILABLE, FreeDeliveryStatus.DISABLED -> null
                }
            } else {
                null
            }
            // A built item is placed after the first notification, if there is one.
            thresholdV2State?.let(::add)
        }.let { notifications ->
            newSection(
                id = "FREE_THRESHOLD_DELIVERY_BLOCK",
                block = notifications
            )
        }.also {
            // The section is replaced on every call, even when the list is empty.
            blockState.value = it
        }
    }

    override fun start() {
        // Without the flag the first delegate gets no scope, listener or deep link.
        if (thresholdDeliveryEnabled) {
            thresholdDeliveryDelegate.attachScope(delegateScope)
            thresholdDeliveryDelegate.parentListener = parentListener
            thresholdDeliveryDelegate.setDeepLink(uuid)
        }
    }

    override fun onCleared() {
        // Base cleanup runs first, then the first threshold delegate is cleared.
        super.onCleared()
        thresholdDeliveryDelegate.onCleared()
    }
}
