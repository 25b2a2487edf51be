/*
 * Turns delivery availability data and an unavailable-reason model into error states for a store
 * info view: a single NotificationItem state for the order, and a list of UnavailableReasonList
 * states with product previews. getErrorStatesForProductView routes to the private builders
 * according to the extended-errors flag, the availability type and whether all reported products
 * share one reason. Titles and subtitles come from UnavailableReasonMapper, and mapDescriptionItem
 * assembles every description item. The threshold path can yield two states at once: one for the
 * products named in the reason and one built from a reason rewritten to MIN_PRICE.
 */
package ru.melvilor.dmbonus.ui.storesmap

import java.math.BigDecimal
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.cart.DeliveryProductInfo
import ru.melvilor.dmbonus.model.cart.UnavailableReason
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability.ProductAvailability
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability.Type
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfo.State
import ru.melvilor.dmbonus.ui.unavailabledeliverydescription.UnavailableDeliveryDescriptionItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class StoreInfoErrorStateMapper(
    private val resManager: ResourceProvider,
    private val unavailableReasonMapper: UnavailableReasonMapper
) {

    /**
     * Builds a one-entry list. The mapper's single error model supplies the title and the one
     * description, whose preview shows every item passed in, with no dot marker.
     */
    private fun getErrorStateForProduct(
        unavailableReason: UnavailableReason?,
        items: List<ProductAvailability>?,
        goodsCount: Int?,
        minDeliveryThreshold: BigDecimal?
    ): State.UnavailableReasonList {
        val errorDescription = unavailableReasonMapper.getErrorModel(
            unavailableReason,
            goodsCount,
            minDeliveryThreshold,
            UnavailableReasonType.PRODUCT
        )

        val productList = mapDescriptionItem(
            description = errorDescription.subtitle,
            previews = items,
            isExtendedCartErrorsAvailable = true,
            showDot = false
        )

        return State.UnavailableReasonList(
            errorDescriptionList = listOf(productList),
            title = errorDescription.title
        )
    }

    private fun getErrorStateForProductList(
        unavailableReason: UnavailableReason?,
        items: List<ProductAvailability>?,
        deliveryProductInfo: List<DeliveryProductInfo>?
    ): State.UnavailableReasonList? {
        // If any input is missing there is nothing to match, so no state is produced and the
        // caller's listOfNotNull drops it.
        if (unavailableReason == null || items == null || deliveryProductInfo == null) {
            return null
        }

        val dataIdList = items.map { it.skuId }
        // An info entry is kept when either its productCode or its skuId equals some item's
        // skuId.
        val filteredProductInfo = deliveryProductInfo.filter { it.productCode in dataIdList || it.skuId in dataIdList }
        // Counts units, not products: items with maxQuantity 2 and 3 give 5.
        val goodsCount = items.sumOf { it.maxQuantity }

        val errorDescription = unavailableReasonMapper.getListOfErrors(
            unavailableReason = unavailableReason,
            unavailableGoodsList = UnavailableGoodsListInfo(
                idList = filteredProductInfo.map { it.id },
                unavailableGoodsCount = goodsCount
            )
        )

        // One description item per subtitle, previewing the products that the subtitle refers to
        val productList = errorDescription.subtitles.map { subtitle ->
            val productIdList = filteredProductInfo.filter { it.id in subtitle.value }.map { it.productCode }
            // Subtitle values hold info ids. They are translated back to both product codes and
            // sku ids, so items match by either one, mirroring the filter above.
            val skuIdList = filteredProductInfo.filter { it.id in subtitle.value }.map { it.skuId }
            val filteredProducts = items.filter { it.skuId in productIdList || it.skuId in skuIdList }

            // Dots are shown only when there is more than one subtitle, so a single group reads as
            // plain text.
            mapDescriptionItem(
                description = subtitle.key,
                previews = filteredProducts,
                isExtendedCartErrorsAvailable = true,
                showDot = errorDescription.subtitles.size > 1
            )
        }

        return State.UnavailableReasonList(
            errorDescriptionList = productList,
            title = errorDescription.title
        )
    }

    private fun getErrorStateForUnavailableByThreshold(
        unavailableReason: UnavailableReason?,
        deliveryAvailability: DeliveryAvailability?,
        deliveryProductInfo: List<DeliveryProductInfo>?
    ): Pair<State.UnavailableReasonList?, State.UnavailableReasonList?> {
        // let runs even on a null type. The is-check then fails, so a missing availability counts
        // as not blocked by threshold.
        val isUnavailableByThreshold = deliveryAvailability?.type.let {
            (it is Type.NotAvailable && it.byThreshold)
        }
        val isTypeProduct = unavailableReason?.reason == "UNAVAILABLE_PRODUCTS"
        val threshold = deliveryAvailability?.minDeliveryThreshold.orZero()
        // compareTo ignores scale, so a threshold of 0.00 counts as zero just like 0. A zero or
        // missing threshold yields no states on this path.
        return if (isUnavailableByThreshold && isTypeProduct && threshold.compareTo(BigDecimal.ZERO) != 0) {
            // These are the ids named in the reason, and every other id in deliveryProductInfo is
            // treated as failing the threshold. For example, info ids A, B and C with reason
            // products [A] give MIN_PRICE entries for B and C.
            val reasonsIdList = unavailableReason?.products?.map { it.id } ?: listOf()

            // Products that are not listed in the reason are reported as failing the minimum price
            val thresholdReason = deliveryProductInfo?.filter { it.id !in reasonsIdList }?.map { it.id }?.map {
                UnavailableReason.UnavailableReasonProduct(
                    id = it,
                    reason = "MIN_PRICE"
                )
            } ?: listOf()

            // The per-product state uses only items with a positive maxQuantity. The threshold
            // state below instead takes items with a positive quantity and sums quantity.
            val productsErrorList = deliveryAvailability?.items?.filter { it.maxQuantity > 0 }

            val byProductState = getErrorStateForProductList(
                unavailableReason = unavailableReason,
                items = productsErrorList,
                deliveryProductInfo = deliveryProductInfo
            )

            // The reason is copied with MIN_PRICE and the derived product list, so the mapper
            // receives MIN_PRICE as the reason for this state.
            val thresholdState = getErrorStateForProduct(
                unavailableReason = unavailableReason?.copy(
                    reason = "MIN_PRICE",
                    products = thresholdReason
                ),
                items = deliveryAvailability?.items?.filter { it.quantity > 0 },
                goodsCount = deliveryAvailability?.items?.sumOf { it.quantity },
                minDeliveryThreshold = deliveryAvailability?.minDeliveryThreshold
            )

            // The per-product state may be null when its inputs are missing, while the threshold
            // state is always built on this branch.
            byProductState to thresholdState
        } else {
            null to null
        }
    }

    /**
     * Used when extended errors are off: one untitled description previewing items with a positive
     * maxQuantity, under a fixed string-resource title.
     */
    private fun getOldErrorState(
        items: List<ProductAvailability>?
    ): State.UnavailableReasonList {
        val productsErrorList = items?.filter { it.maxQuantity > 0 }
        val productList = mapDescriptionItem(
            description = "",
            previews = productsErrorList,
            isExtendedCartErrorsAvailable = false,
            showDot = false
        )

        return State.UnavailableReasonList(
            errorDescriptionList = listOf(productList),
            title = resManager.getString(R.string.map_store_info_unavailable_title)
        )
    }

    private fun mapDescriptionItem(
        description: String,
        previews: List<ProductAvailability>?,
        isExtendedCartErrorsAvailable: Boolean,
        showDot: Boolean
    ): UnavailableDeliveryDescriptionItem.State {
        return UnavailableDeliveryDescriptionItem.State(
            id = "unavailable_error ${previews?.firstOrNull()?.skuId}",
            description = description,
            goodsPreviewState = BasketGoodsPreviewItem.State(
                productAvailability = previews,
                onMoreClick = null,
                onItemsClick = null,
                maxRowCount = 2,
            ),
            basketGoodsListDialogState = null,
            showDot = showDot,
            click = null
        )
    }

    /**
     * Returns a notification only when extended errors are on and the availability type is
     * NotAvailable; in every other case it returns null.
     */
    fun getErrorStateForOrderView(
        isExtendedCartErrorsAvailable: Boolean,
        unavailableReason: UnavailableReason?,
        availabilityType: Type?,
        minDeliveryThreshold: BigDecimal?
    ): NotificationItem.State? =
        if (isExtendedCartErrorsAvailable) {
            val isUnavailableByThreshold = availabilityType.let {
                (it is Type.NotAvailable && it.byThreshold)
            }
            // When delivery is blocked by threshold, the reason code is replaced with MIN_PRICE
            // and the rest of the reason is kept, so the ORDER-type error model is built from that
            // code and the given minimum price.
            val reason = if (isUnavailableByThreshold) {
                unavailableReason?.copy(reason = "MIN_PRICE")
            } else {
                unavailableReason
            }
            if (availabilityType is Type.NotAvailable) {
                val errorDescription = unavailableReasonMapper.getErrorModel(
                    unavailableReason = reason,
                    minOrderPrice = minDeliveryThreshold,
                    requiredReasonType = UnavailableReasonType.ORDER
                )

                NotificationItem.State(
                    id = "map_store_info_error",
                    title = TextValueState(value = errorDescription.title),
                    caption = TextValueState(value = errorDescription.subtitle),
                    fill = NotificationItem.Fill.BaseLight,
                    size = NotificationItem.Size.Medium,
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
                    paddings = DpRectPresets.notificationPadding
                )
            } else {
                null
            }
        } else {
            null
        }

    /**
     * The result holds zero, one or two states, with the product state first and then the
     * threshold state. A threshold state can appear only on the NotAvailable branch.
     */
    fun getErrorStatesForProductView(
        isExtendedCartErrorsAvailable: Boolean,
        unavailableReason: UnavailableReason?,
        availabilityType: Type?,
        deliveryAvailability: DeliveryAvailability?,
        deliveryProductInfo: List<DeliveryProductInfo>?
    ): List<State.UnavailableReasonList> {
        var errorProductState: State.UnavailableReasonList? = null
        var errorThresholdState: State.UnavailableReasonList? = null
        val unavailableProducts = unavailableReason?.products ?: listOf()
        val errorReason = unavailableProducts.map {
            it.reason
        }
        // True only when every reported product has the same reason. Reasons [MIN_PRICE,
        // MIN_PRICE] give one distinct value, while an empty product list gives zero and so sends
        // a non-null reason to the grouped-list builder.
        val isProductsWithSameError = errorReason.toSet().size == 1

        val productsErrorList = deliveryAvailability?.items?.filter { it.maxQuantity > 0 }
        val goodsCount = productsErrorList?.sumOf { it.maxQuantity }

        if (isExtendedCartErrorsAvailable) {
            // A NotAvailable type goes entirely through the threshold check. If the type is not
            // blocked by threshold, the reason is not UNAVAILABLE_PRODUCTS or the threshold is
            // zero, both states are null and the result is empty.
            if (availabilityType is Type.NotAvailable) {
                val errorStates = getErrorStateForUnavailableByThreshold(
                    unavailableReason = unavailableReason,
                    deliveryAvailability = deliveryAvailability,
                    deliveryProductInfo = deliveryProductInfo
                )
                errorProductState = errorStates.first
                errorThresholdState = errorStates.second
            } else {
                if (unavailableReason != null && isProductsWithSameError) {
                    errorProductState = getErrorStateForProduct(
                        unavailableReason,
                        productsErrorList,
                        goodsCount,
                        deliveryAvailability?.minDeliveryThreshold
                    )
                } else if (unavailableReason != null && !isProductsWithSameError) {
                    errorProductState = getErrorStateForProductList(
                        unavailableReason,
                        productsErrorList,
                        deliveryProductInfo
                    )
                } else {
                    // With no reason at all, the single-state builder still runs and passes null
                    // to the mapper along with the unit count and threshold.
                    errorProductState = getErrorStateForProduct(
                        null,
                        productsErrorList,
                        goodsCount,
                        deliveryAvailability?.minDeliveryThreshold
                    )
                }
            }
        } else {
            // The old state previews the deliveryAvailability items rather than the precomputed
            // productsErrorList, and it filters by maxQuantity itself.
            errorProductState = getOldErrorState(deliveryAvailability?.items)
        }
        return listOfNotNull(errorProductState, errorThresholdState)
    }
}
