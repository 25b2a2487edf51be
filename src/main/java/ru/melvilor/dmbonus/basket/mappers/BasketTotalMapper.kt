/*
 * Turns a basket summary into the ordered list of row states shown in the basket totals block.
 * buildTotalItems adds rows in a fixed order: a divider, the goods subtotal with weight, a
 * donation, the discount rows, voucher discounts, delivery, a service charge, the final total and
 * a bonus line. Most rows appear only when their amount is present. formatDeliveryPrice turns a
 * delivery cost into its label and is used by the delivery row. Two feature flags and the build
 * flavour decide whether the gift-card row and the bonus line are shown.
 */
package ru.melvilor.dmbonus.basket.mappers

import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import ru.melvilor.dmbonus.basket.api.AmountWithType
import ru.melvilor.dmbonus.basket.api.BasketSummary
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.addAllOrEmpty
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.servicefee.api.nav.ServiceFeeNavigation
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.isByBuild
import ru.melvilor.dmbonus.utils.isKzBuild
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UiKitR

/**
 * Maps BasketSummary values into BasketTotalItem and EmptyItem states, using the resource provider
 * for texts and the feature flags for optional rows.
 */
class BasketTotalMapper(
    private val resManager: ResourceProvider,
    feature: FeatureFlagManager,
    totalPriceMapper: NegativeAmountFormatter,
    private val buildConfigProvider: BuildConfigProvider,
    private val navServiceFee: ServiceFeeNavigation
) {
    /**
     * The flag is read lazily, on first access, not when the mapper is built.
     */
    private val giftCardsEnabled by feature.lazyBooleanFlag(FeatureFlag.GiftCards)
    private val newBonusWidgetEnabled by feature.lazyBooleanFlag(FeatureFlag.NewBonusWidgetKzAndBy)
    /**
     * Unlike the lazy flags, the build flavour is checked once, at construction.
     */
    private val isKzOrBy = buildConfigProvider.isKzBuild() || buildConfigProvider.isByBuild()

    /**
     * Returns null for a missing or negative cost. A missing cost falls back to -0.1, so it fails
     * the `>= 0` check. A zero cost gives the free-delivery text, or null when paidByBonus is
     * positive. Any other cost gives a formatted price. For example, 0.00 with paidByBonus 50
     * gives null, while 0.00 with paidByBonus 0 gives the store-price string.
     */
    fun formatDeliveryPrice(
            deliveryCost: BigDecimal?,
            basketTotalParams: BasketSummary
    ): String? = when {
        (deliveryCost?.toDouble() ?: -0.1) >= 0 -> when {
            // free delivery is not shown while a service charge is present
            basketTotalParams.paidByBonus.orZero() > BigDecimal.ZERO && deliveryCost?.compareTo(BigDecimal.ZERO) == 0 -> null
            // Compared by value regardless of scale, so any zero, such as 0.00, matches here.
            deliveryCost?.compareTo(BigDecimal.ZERO) == 0 -> resManager.getString(R.string.delivery_from_store_price)
            else -> PriceFormatter.formatPriceWithCurrency(deliveryCost)
        }
        else -> null
    }

    /**
     * Builds the rows from top to bottom, and the order rows are added in is the order they are
     * shown. Each optional row goes through addNonNull, so a row whose state comes out null is
     * skipped instead of leaving a gap.
     */
    fun buildTotalItems(basketTotalParams: BasketSummary): ArrayList<Any> {
        val totalItems = ArrayList<Any>()
        val isExpressDelivery = basketTotalParams.isExpressDelivery

        val paidByBonus = basketTotalParams.paidByBonus
        val groupDeliveries = basketTotalParams.groupDelivery
        val donationData = basketTotalParams.donationData
        val horizontalPadding = basketTotalParams.horizontalPadding

        // Express delivery gives the divider a tinted background and 24 of top padding; otherwise
        // it has no background and no top padding.
        val bgColor = if (isExpressDelivery) R.color.base_light2 else null
        val topPadding = if (isExpressDelivery) 24f else 0f

        totalItems.addNonNull(
            EmptyItem.State(
                id = "divider",
                padding = horizontalPadding.copy(top = topPadding.dp, bottom = 16f.dp),
                backgroundColor = bgColor,
                delimiterBackgroundColor = R.color.base_light4
            )
        )

        // Every middle row shares this padding. Only the final total row uses a larger top
        // padding.
        val defaultPadding = horizontalPadding.copy(top = 8f.dp)

        // The goods subtotal is shown only for a selected basket whose undiscounted price is not
        // equal to BigDecimal.ZERO.
        if (basketTotalParams.isSelected && basketTotalParams.priceWithoutDiscount != BigDecimal.ZERO) {
            // The plural form and the number inserted both come from itemCount.
            val goods = resManager.getQuantityString(R.plurals.goods_nominative, basketTotalParams.itemCount, basketTotalParams.itemCount)
            val weight = basketTotalParams.weight
            val weightText = if (weight != null) {
                // grams: the available weight, else the total one; zero counts as absent
                val grams = weight.available?.takeIf { it != 0 } ?: weight.total?.takeIf { it != 0 }
                val formattedWeight = if (grams != null) {
                    val builder = StringBuilder()
                    // A value longer than three characters, that is 1000 grams or more for a
                    // positive value, is shown in kilograms. Smaller values are shown in grams.
                    if (grams.toString().length > 3) {
                        // Float division keeps the fraction. For example, 1500 becomes "1.5" and
                        // 12345 becomes "12.345".
                        val kilograms = (grams / 1000f).toString()
                        // The separator is looked up as either '.' or ',' so the search does not
                        // depend on which character the string uses.
                        val separatorIndex = kilograms.indexOfFirst { it == '.' || it == ',' }
                        // one decimal digit is kept unless it is zero
                        builder.append(kilograms.take(separatorIndex + if (kilograms[separatorIndex + 1] == '0') 0 else 2))
                        builder.append(" \u043a\u0433")
                    } else {
                        builder.append(grams)
                        builder.append(" \u0433")
                    }
                    val text = builder.toString()
                    // The decimal point is shown as a comma, so "1.5" becomes "1,5".
                    if (text.contains(".")) text.replace('.', ',') else text
                } else null
                // The formatted weight is inserted into a resource template. With no usable
                // weight, the row has no additional text.
                formattedWeight?.let { resManager.getString(R.string.basket_total_weight, it) }
            } else null
            totalItems.addNonNull(
                BasketTotalItem.State(
                    id = "goods_total",
                    tag = "BASKET_TOTAL_ITEM_GOODS_TOTAL_TAG",
                    titleText = TextValueState(
                        value = goods,
                        style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    ),
                    priceText = PriceFormatter.formatPriceWithCurrency(basketTotalParams.priceWithoutDiscount),
                    additionalText = weightText,
                    padding = defaultPadding
                )
            )
        }

        val donationAmount = donationData.amount
        // A donation row appears only for a positive amount. A zero, negative or null amount
        // leaves it out.
        val donationPrice = if (donationAmount != null && donationAmount.toDouble() > 0.0) {
            PriceFormatter.formatPriceWithCurrency(donationAmount)
        } else null
        totalItems.addNonNull(
            donationPrice?.let { price ->
                BasketTotalItem.State(
                    id = "donation_total",
                    titleText = TextValueState(
                        value = resManager.getString(
                            when (donationData.type) {
                                is AmountWithType.PaymentType.MelvilorPaymentType -> R.string.donation
                                is AmountWithType.PaymentType.ZooPaymentType -> R.string.donation_zoo
                                is AmountWithType.PaymentType.DefaultPaymentType -> {
                                    // A default payment type has no wording of its own, so the
                                    // build flavour picks between the zoo wording and the regular
                                    // wording.
                                    if (buildConfigProvider.isZooBuild()) {
                                        R.string.donation_zoo
                                    } else {
                                        R.string.donation
                                    }
                                }
                            }
                        ),
                        style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    ),
                    priceText = price,
                    padding = defaultPadding,
                    icon = ImageValue.Res(UiKitR.drawable.ic_24_heart_filled_favorite)
                )
            }
        )

        // The cumulative-discount row and each discount row below it is added only when
        // formatNegativeAmount returns a non-null string for its amount.
        totalItems.addNonNull(
            NegativeAmountFormatter.formatNegativeAmount(basketTotalParams.payableAmount)?.let {
                BasketTotalItem.State(
                    id = "cumulative_discount",
                    titleText = TextValueState(
                        value = resManager.getString(R.string.cumulative_discount),
                        style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    ),
                    priceText = it,
                    priceTextStyle = R.style.Bold_100B_FocusNormal,
                    padding = defaultPadding
                )
            }
        )

        // This row shows discountPrice under the promotions title.
        totalItems.addNonNull(
            NegativeAmountFormatter.formatNegativeAmount(basketTotalParams.discountPrice)?.let {
                BasketTotalItem.State(
                    id = "total_discount",
                    tag = "BASKET_TOTAL_ITEM_DISCOUNT_TOTAL_TAG",
                    titleText = TextValueState(
                        value = resManager.getString(R.string.stocks),
                        style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    ),
                    priceText = it,
                    priceTextStyle = R.style.Bold_100B_FocusNormal,
                    padding = defaultPadding
                )
            }
        )
        // This row shows totalDiscount under the loyalty-card discount title.
        totalItems.addNonNull(
            NegativeAmountFormatter.formatNegativeAmount(basketTotalParams.totalDiscount)?.let {
                BasketTotalItem.State(
                    id = "total_discount",
                    tag = "BASKET_TOTAL_ITEM_BONUS_CARD_DISCOUNT_TAG",
                    titleText = TextValueState(
                        value = resManager.getString(R.string.discount_by_card),
                        style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    ),
                    priceText = it.toString(),
                    priceTextStyle = R.style.Bold_100B_FocusNormal,
                    padding = defaultPadding
                )
            }
        )

        // The gift-card discount is computed only when the GiftCards flag is on. Otherwise the row
        // is always skipped.
        val giftCardDiscount = if (giftCardsEnabled) {
            NegativeAmountFormatter.formatNegativeAmount(basketTotalParams.bonusDiscount)
        } else null
        totalItems.addNonNull(
            giftCardDiscount?.let {
                BasketTotalItem.State(
                    id = "total_discount",
                    tag = "BASKET_TOTAL_ITEM_GIFT_CARD_DISCOUNT_TAG",
                    titleText = TextValueState(
                        value = resManager.getString(R.string.gift_card_discount),
                        style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    ),
                    priceText = it.toString(),
                    priceTextStyle = R.style.Bold_100B_FocusNormal,
                    padding = defaultPadding
                )
            }
        )

        // This row shows cardDiscount under the certificate discount title.
        totalItems.addNonNull(
            NegativeAmountFormatter.formatNegativeAmount(basketTotalParams.cardDiscount)?.let {
                BasketTotalItem.State(
                    id = "certificate_discount",
                    tag = "BASKET_TOTAL_ITEM_CERTIFICATE_DISCOUNT_TAG",
                    titleText = TextValueState(
                        value = resManager.getString(R.string.certificate_discount),
                        style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    ),
                    priceText = it.toString(),
                    priceTextStyle = R.style.Bold_100B_FocusNormal,
                    padding = defaultPadding
                )
            }
        )
        // Each voucher gets its own row, titled with the voucher value. Vouchers whose discount
        // does not format are dropped by mapNotNull.
        totalItems.addAllOrEmpty(
            basketTotalParams.voucherDiscounts
                .mapNotNull { voucher ->
                    val label = TextValueState(
                        value = resManager.getString(R.string.vouchers_discount, voucher.voucher),
                        style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    )
                    NegativeAmountFormatter.formatNegativeAmount(voucher.discountPrice)?.let { amount ->
                        BasketTotalItem.State(
                            id = "total_discount",
                            titleText = label,
                            priceText = amount,
                            priceTextStyle = R.style.Bold_100B_FocusNormal,
                            padding = defaultPadding
                        )
                    }
                }
        )

        val comment = basketTotalParams.comment
        // A comment takes priority. When it is present, the delivery price comes from finalPrice
        // and the comment becomes the title, and group deliveries are ignored.
        val deliveryPrice = if (comment != null) {
            formatDeliveryPrice(basketTotalParams.finalPrice, basketTotalParams)
        } else if (groupDeliveries.isNotEmpty()) {
            // Only enabled groups that have a price are summed. If none qualify, the list becomes
            // null, formatDeliveryPrice gets null, and the delivery row is left out.
            val enabledPrices = groupDeliveries
                .filter { it.enabled }
                .mapNotNull { it.deliveryCost?.price }
                .takeIf { it.isNotEmpty() }
            formatDeliveryPrice(
                enabledPrices?.fold(BigDecimal.valueOf(0L)) { sum, price -> sum.add(price) },
                basketTotalParams
            )
        } else null
        totalItems.addNonNull(
            deliveryPrice?.let { price ->
                val title = comment ?: if (groupDeliveries.isNotEmpty()) {
                    // This sum covers all groups, including disabled ones, and counts a missing
                    // price as zero. So it can differ from the sum used for the price.
                    var deliveriesSum: BigDecimal = BigDecimal.ZERO
                    for (groupDelivery in groupDeliveries) {
                        deliveriesSum = deliveriesSum.add(groupDelivery.deliveryCost?.price.orZero())
                    }
                    // The several-orders courier wording is used when more than one group is
                    // enabled.
                    val severalOrders = groupDeliveries.filter { it.enabled }.size > 1
                    if (deliveriesSum.toDouble() >= 0.0) {
                        when (basketTotalParams.delivery) {
                            is BasketDelivery.Pickup -> resManager.getString(R.string.basket_select_delivery_mode_store)
                            is BasketDelivery.Courier -> if (severalOrders) {
                                resManager.getString(R.string.select_delivery_mode_several_orders_courier)
                            } else {
                                resManager.getString(R.string.basket_select_delivery_mode_courier)
                            }
                            else -> null
                        }
                    } else null
                } else null
                BasketTotalItem.State(
                    id = "delivery",
                    tag = "BASKET_TOTAL_ITEM_DELIVERY_TOTAL_TAG",
                    titleText = TextValueState(
                        value = title.orEmpty(),
                        style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    ),
                    priceText = price,
                    priceTextStyle = R.style.Bold_100B_BaseDark,
                    padding = defaultPadding
                )
            }
        )

        // The service-charge row is shown when paidByBonus is present and not equal to
        // BigDecimal.ZERO. Tapping it opens the service-fee screen through the navigation
        // interface.
        totalItems.addNonNull(
            if (paidByBonus.orZero() == BigDecimal.ZERO) {
                null
            } else {
                BasketTotalItem.State(
                    id = "total_service_charge",
                    titleText = TextValueState(
                        value = resManager.getString(R.string.total_service_charge),
                        style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    ),
                    priceText = PriceFormatter.formatPriceWithCurrency(paidByBonus),
                    padding = defaultPadding,
                    icon = ImageValue.Res(
                        value = UiKitR.drawable.ic_24_info,
                        filter = ImageColorFilterState.TintMatrix(
                            tintColor = ColorToken.Icon.tertiary,
                            isEnabled = true
                        )
                    ),
                    onClick = navServiceFee::openServiceFee
                )
            }
        )

        // The total row is always added, even when the total price is null or zero. Its styles are
        // larger than those of the other rows.
        totalItems.addNonNull(
            BasketTotalItem.State(
                id = "total_discount",
                tag = "BASKET_TOTAL_ITEM_FINAL_TOTAL_TAG",
                titleText = TextValueState(
                    value = resManager.getString(R.string.total),
                    style = TextStyleValue.Res(R.style.Bold_150B_BaseDark)
                ),
                priceText = PriceFormatter.formatPriceWithCurrency(basketTotalParams.totalPrice),
                priceTextStyle = R.style.Bold_160B_BaseDark,
                padding = horizontalPadding.copy(top = 16f.dp)
            )
        )

        // The bonus amount shown on the last row is read from deliveryCost in the summary.
        val bonuses = basketTotalParams.deliveryCost
        val isGiftWrapped = basketTotalParams.isGiftWrapped
        val isFreeDelivery = basketTotalParams.isFreeDelivery
        totalItems.addNonNull(
            if (newBonusWidgetEnabled && isKzOrBy || isGiftWrapped && isFreeDelivery) {
                null
            } else {
                // Only a positive amount produces text. It is formatted as a price and placed into
                // the plus-prefix template, so 25.0 becomes that template filled with the
                // formatted 25.
                val text = if (bonuses != null && bonuses > 0.0) {
                    String.format(
                        resManager.getString(R.string.plus_prefix),
                        PriceFormatter.formatDoublePrice(bonuses)
                    )
                } else null
                // The bonus row has an empty title and only the styled amount.
                text?.let {
                    BasketTotalItem.State(
                        id = "bonuses",
                        titleText = TextValueState(
                            value = "",
                            style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                        ),
                        priceText = it.toString(),
                        priceTextStyle = R.style.Bold_100B_NiceNormal,
                        padding = defaultPadding
                    )
                }
            }
        )

        return totalItems
    }
}
