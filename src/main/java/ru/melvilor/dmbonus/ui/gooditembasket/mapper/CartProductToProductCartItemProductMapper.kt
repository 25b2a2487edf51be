/*
 * Converts one cart entry model into the UI cart product item. Unit price, box price and count,
 * price-per-item rows and labels are derived here. Delivery hint, minimum order text and applied
 * promo-code text come from the injected common and promo-code mappers. The possible-promocode
 * block depends on a feature flag and on the promocodes applied to the whole cart, which are
 * matched against the entry's voucher ignoring case. The click callback is passed unchanged into
 * the result.
 */
package ru.melvilor.dmbonus.ui.gooditembasket.mapper

import android.text.Html
import java.math.BigDecimal
import java.math.RoundingMode
import ru.melvilor.dmbonus.domain.cart.ext.itemUniqueId
import ru.melvilor.dmbonus.domain.cart.model.CartBestPromocodeModel
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartLabelsModel
import ru.melvilor.dmbonus.domain.cart.model.CartNearestDeliveryDateModel
import ru.melvilor.dmbonus.domain.cart.model.CartPricePerItemModel
import ru.melvilor.dmbonus.domain.cart.model.CartPromocodeModel
import ru.melvilor.dmbonus.domain.cart.model.CartShipmentType
import ru.melvilor.dmbonus.domain.legacy.model.basket.PromoType
import ru.melvilor.dmbonus.model.commons.Color
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsDelivery
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class CartProductToProductCartItemProductMapper(
    private val productCartItemCommonMapper: ProductCartItemCommonMapper,
    private val productCartItemPromoCodeMapper: ProductCartItemPromoCodeMapper,
    private val feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
) {

    /**
     * Read through the flag manager's delegate; when false, mapPossiblePromocode returns null for
     * every entry whatever its vouchers.
     */
    private val isPriceIncludedPromocodesEnabled by feature.lazyBooleanFlag(FeatureFlag.PriceIncludingPromocodes)

    fun map(
        entries: CartEntriesModel,
        requiredAddressDataModel: RequiredAddressDataModel?,
        appliedPromocodes: List<CartPromocodeModel>,
        onPossiblePromocodeClick: (String) -> Unit
    ): ProductCartItem.Product {
        // Box price and box count come from the first IN_BOX row in pricePerItem, passed through
        // orZero and orZeroInt when there is no such row or no list.
        return ProductCartItem.Product(
            id = entries.itemUniqueId,
            title = entries.product?.name.orEmpty(),
            thumbnail = entries.product?.image?.thumbnail,
            hasBoxes = entries.pricePerItem?.any { it.promoType == CartShipmentType.IN_BOX } == true,
            boxPrice = entries.pricePerItem?.
            find { it.promoType == CartShipmentType.IN_BOX }?.
            price.orZero(),
            boxCount = entries.pricePerItem?.
            find { it.promoType == CartShipmentType.IN_BOX }?.
            count.orZeroInt(),
            price = entries.pricePerItem?.find { it.promoType == CartShipmentType.REGULAR }?.
                price.orZero().takeIf { it.signum() != 0 } ?: if (entries.quantity != 0) {
                // Used only when the REGULAR row is missing or its price is zero. The crossed-out
                // total is split over the quantity, keeping the dividend's scale: cross 100.00 and
                // quantity 3 give 33.33; cross 300 and quantity 4 give 75.
                entries.prices?.cross.orZero().divide(BigDecimal.valueOf(entries.quantity.toLong()), RoundingMode.HALF_EVEN)
            } else {
                // A zero quantity yields ZERO instead of dividing, which would throw
                // ArithmeticException.
                BigDecimal.ZERO
            },
            totalPrice = entries.prices?.total.orZero(),
            oldTotalPrice = entries.prices?.cross.orZero(),
            pricePerItem = mapPricePerItem(entries.pricePerItem, entries.quantity),
            discountForNewListing = entries.prices?.discountPercent.orZeroInt(),
            isGlobalAvailable = !entries.isOutOfStock,
            labels = mapLabels(entries.labels),
            deliveryHintData = productCartItemCommonMapper.mapDeliveryHint(
                data = entries.nearestDeliveryDate?.let { mapNearestDeliveryDate(it) },
                requiredAddressDataModel = requiredAddressDataModel,
                sings = entries.signs
            ),
            minOrderDescription = productCartItemCommonMapper.mapMinOrderDescription(
                minQuantity = entries.minQuantityInOrder,
            ),
            appliedPromoCode = productCartItemPromoCodeMapper.map(appliedPromoCode = entries.appliedVoucherCode),
            possiblePromocode = mapPossiblePromocode(
                appliedVoucher = entries.appliedVoucherCode,
                bestPromocode = entries.bestPromocode,
                appliedPromocodes = appliedPromocodes,
                onPossiblePromocodeClick = onPossiblePromocodeClick,
            )
        )
    }

    /**
     * Keeps the date as is and turns the delivery method into its API name string.
     */
    private fun mapNearestDeliveryDate(source: CartNearestDeliveryDateModel): GoodsDelivery.NearestDeliveryDate {
        return GoodsDelivery.NearestDeliveryDate(
            date = source.date,
            method = source.method.nameFromApi
        )
    }

    /**
     * A null label list maps to an empty list. The same title fills both title and plainTitle, and
     * a Color is always built, holding null fields when the label has no color.
     */
    private fun mapLabels(labels: List<CartLabelsModel>?): List<Label> = labels.orEmpty().map { cartLabel ->
        val title = cartLabel.title
        Label(
            name = cartLabel.name,
            title = title,
            plainTitle = title,
            value = cartLabel.value,
            standard = cartLabel.standard,
            color = Color(
                background = cartLabel.color?.background,
                text = cartLabel.color?.text,
                border = cartLabel.color?.border,
            )
        )
    }

    /**
     * Returns null when the source list is null, otherwise the rows minus one special case.
     */
    private fun mapPricePerItem(
        pricePerItem: List<CartPricePerItemModel>?,
        quantity: Int
    ): List<ProductCartItem.PricePerItemModel>? {
        // The only row is dropped when the list has exactly one row, that row is REGULAR and
        // quantity is 1. For example, [REGULAR] with quantity 1 gives an empty list, while the
        // same row with quantity 2, or [REGULAR, IN_BOX] with quantity 1, keeps every row.
        return pricePerItem?.filter {
            !(pricePerItem.size == 1 &&
                    it.promoType == CartShipmentType.REGULAR &&
                    quantity == 1)
        }?.map {
            // The discount percent and total are always fixed at zero here.
            ProductCartItem.PricePerItemModel(
                price = it.price,
                count = it.count,
                discountPercent = 0.0,
                total = BigDecimal.ZERO,
                promoType = mapPromoType(it.promoType),
            )
        }
    }

    /**
     * The when covers every shipment type; UNKNOWN maps to a null promo type rather than a
     * default.
     */
    private fun mapPromoType(source: CartShipmentType): PromoType? {
        return when (source) {
            CartShipmentType.REGULAR -> PromoType.REGULAR
            CartShipmentType.IN_BOX -> PromoType.IN_BOX
            CartShipmentType.CATCH_MOMENT -> PromoType.LOVITE_MOMENT
            CartShipmentType.UNKNOWN -> null
        }
    }

    private fun mapPossiblePromocode(
        appliedVoucher: String?,
        bestPromocode: CartBestPromocodeModel?,
        appliedPromocodes: List<CartPromocodeModel>,
        onPossiblePromocodeClick: (String) -> Unit,
    ): ProductCartItem.PossiblePromocode? {
        // The applied voucher is checked first, then the best promocode; with neither, the result
        // is null.
        return if (isPriceIncludedPromocodesEnabled) {
            // The voucher counts as applied only if it is non-empty and appears in the cart-wide
            // applied list, compared in lowercase. For example, "SALE10" matches "sale10". A
            // voucher missing from that list falls through to the best promocode.
            if (!appliedVoucher.isNullOrEmpty() &&
                appliedPromocodes.any { it.promocode.lowercase() == appliedVoucher.lowercase() }
            ) {
                mapForApplied(appliedVoucher = appliedVoucher, onPossiblePromocodeClick = onPossiblePromocodeClick)
            } else {
                bestPromocode?.let {
                    mapForNotApplied(bestPromocode = it, onPossiblePromocodeClick = onPossiblePromocodeClick)
                }
            }
        } else {
            null
        }
    }

    /**
     * Shows the entry's voucher as written, with a fixed description and isApplied set to true.
     */
    private fun mapForApplied(appliedVoucher: String, onPossiblePromocodeClick: (String) -> Unit) =
        ProductCartItem.PossiblePromocode(
            promocode = appliedVoucher,
            description = resManager.getCharSequence(R.string.possible_promocode_description_applied),
            isApplied = true,
            onClick = onPossiblePromocodeClick,
        )

    /**
     * A non-zero priceWithPromoCode is formatted with currency into the not-applied template, and
     * the result is parsed as compact HTML.
     */
    private fun mapForNotApplied(bestPromocode: CartBestPromocodeModel, onPossiblePromocodeClick: (String) -> Unit) =
        ProductCartItem.PossiblePromocode(
            promocode = bestPromocode.promoCode,
            description =
            if (bestPromocode.priceWithPromoCode?.signum() != 0)
                Html.fromHtml(
                    String.format(
                        resManager.getString(R.string.possible_promocode_description_not_applied),
                        PriceFormatter.formatPriceWithCurrency(bestPromocode.priceWithPromoCode),
                    ),
                    Html.FROM_HTML_MODE_COMPACT,
                )
            else {
                // Chosen when priceWithPromoCode is exactly zero, which gets separate
                // complex-action wording instead of a price.
                resManager.getCharSequence(R.string.possible_promocode_description_not_applied_for_complex_action)
            },
            isApplied = false,
            onClick = onPossiblePromocodeClick,
        )
}
