/*
 * Builds label lists, prices and buy-now states that describe delivery for a store on basket and
 * product screens. Basket labels come from a DeliveryAvailability and are styled by its type and
 * the store subtype. Product labels come from a StoreDeliveryModel or a delivery method: an
 * in-stock flag picks in-store text, and otherwise a date parsed by the shared formatter is shown
 * as tomorrow or as a formatted date. Basket and product labels share one subtype-to-style
 * mapping, and every label gets the same id. Missing delivery data yields fixed not-available
 * labels rather than an error.
 */
package ru.melvilor.dmbonus.ui.storecommon

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.melvilor.dmbonus.domain.delivery.model.StoreDeliveryModel
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.ext.formatTimeLeft
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class DeliveryStateViewDataMapper(
    private val resManager: ResourceProvider
) {

    // Prefer the Russian locale when the device provides it
    private val deliveryDateSourceFormatter =
        SimpleDateFormat(
            resManager.getString(R.string.delivery_source_date_time),
            Locale.getAvailableLocales().find { it == Locale("ru", "RU") } ?: Locale.getDefault()
        )

    /**
     * Fallback for getProductDeliveryState when it has no delivery data. It is a single
     * full-width, size-24 gray label with no price.
     */
    private fun getBasketDeliveryNotAvailable(): LabelsWithPrice {
        return LabelsWithPrice(
            labels = listOf(
                LabelItem.State(
                    id = LABEL_ID,
                    text = resManager.getString(ru.melvilor.dmbonus.ui.R.string.ui_pin_hint_delivery_not_available),
                    textStyle = R.style.Regular_100,
                    style = LabelItem.Style(
                        backgroundColor = ColorValue.Res(R.color.colorGray),
                        textColor = ColorToken.Text.inversed
                    ),
                    width = ViewDimension.MatchParent,
                    size = LabelItem.Size.Size24
                )
            ),
            price = null
        )
    }

    // Delivery data for Basket/Cart screen

    fun getBasketStoreItemLabels(storeSubType: StoreSubType?, availability: DeliveryAvailability?): LabelsWithPrice? {
        // The list holds at most one label. It is empty only when availability is null, and that
        // case returns null below anyway.
        val labels = listOfNotNull(
            availability?.let { getBasketLabel(availability.shortTitle, storeSubType, it) }
        )
        // A null availability returns null rather than an empty holder. NotAvailable keeps its
        // label but drops the price.
        return when (val type = availability?.type) {
            is DeliveryAvailability.Type.Full -> {
                LabelsWithPrice(labels, price = type.deliveryPrice)
            }

            is DeliveryAvailability.Type.NotFull -> {
                LabelsWithPrice(labels, price = type.deliveryPrice)
            }

            is DeliveryAvailability.Type.NotAvailable -> {
                LabelsWithPrice(labels, null)
            }

            null -> null
        }
    }

    private fun getBasketLabel(
        title: String,
        storeSubType: StoreSubType?,
        availability: DeliveryAvailability
    ) = LabelItem.State(
        id = LABEL_ID,
        text = title,
        textStyle = R.style.Regular_100,
        style = getBasketLabelStyle(storeSubType, availability),
        size = LabelItem.Size.Size32
    )

    /**
     * Only Full availability is tinted by store subtype. NotFull and NotAvailable use fixed styles
     * whatever the store.
     */
    private fun getBasketLabelStyle(
        storeSubType: StoreSubType?,
        deliveryAvailability: DeliveryAvailability
    ): LabelItem.Style {
        return when (deliveryAvailability.type) {
            is DeliveryAvailability.Type.Full -> {
                storeSubType.getLabelStyle()
            }
            is DeliveryAvailability.Type.NotFull -> {
                LabelItem.Style.NOTE_ADDITIONAL
            }
            is DeliveryAvailability.Type.NotAvailable -> {
                LabelItem.Style.BASE
            }
        }
    }

    /**
     * The when is exhaustive over a nullable enum, so adding a subtype value forces a new branch
     * here. Null shares the style used for POS and ESHE.
     */
    private fun StoreSubType?.getLabelStyle(): LabelItem.Style {
        return when (this) {
            StoreSubType.POS, StoreSubType.ESHE, null -> LabelItem.Style.PRIMARY_ADDITIONAL
            StoreSubType.DM, StoreSubType.MINI -> LabelItem.Style.MELVILOR
            StoreSubType.ZOO -> LabelItem.Style.ZOOZAVR
            StoreSubType.CARRIAGE -> LabelItem.Style.PRIMARY_ADDITIONAL
        }
    }

    // Delivery data for Product screen

    fun getProductBuyNowDeliveryState(
        store: Store,
        storeDelivery: StoreDeliveryModel?,
        deliveryType: DeliveryMethod?,
        isOnlyOffline: Boolean,
        pickupTimeString: String?,
    ): StoreInfo.State.DeliveryState {
        // The not-available state is returned only when both inputs are missing. With just one of
        // them present, the method carries on and treats the missing parts as defaults.
        if (storeDelivery == null && deliveryType == null) {
            return getProductDeliveryNotAvailable()
        }

        // Stock counts as present when everything is available today or the chosen method is
        // STORE. For example, storeDelivery null with deliveryType STORE still gives hasStock
        // true.
        val hasStock = storeDelivery?.isAllToday() == true ||
                deliveryType == DeliveryMethod.STORE

        // An empty or null store date falls back to the pickup time. If both are missing, the
        // empty string fails to parse and the date becomes the current time.
        val deliveryDateString = storeDelivery?.date.orEmpty().ifEmpty { pickupTimeString.orEmpty() }
        val labelSize = LabelItem.Size.Size32

        // The additional label gets a time-left text only when storeDelivery exists, otherwise it
        // uses the generic hint. The pickup title is hidden only when the item is in stock and the
        // store is offline-only.
        return StoreInfo.State.DeliveryState.BuyNow(
            label = getProductLabelMain(
                store.subtype,
                hasStock,
                deliveryDateString,
                labelSize
            ),
            additionalLabel = getProductLabelAdditional(
                store.subtype,
                hasStock,
                isOnlyOffline,
                labelSize,
                storeDelivery?.let { it.date.formatTimeLeft(resManager, null) }
            ),
            isPickupTitleIsVisible = hasStock.not() || isOnlyOffline.not()
        )
    }

    /**
     * A null delivery reuses the basket not-available label, not the product variant.
     */
    fun getProductDeliveryState(store: MapStoreModel, storeDelivery: StoreDeliveryModel?, isOnlyOffline: Boolean): LabelsWithPrice {
        if (storeDelivery == null) {
            return getBasketDeliveryNotAvailable()
        }

        val deliveryDateString = storeDelivery.date
        val hasStocks = storeDelivery.isAllToday()
        val labelSize = LabelItem.Size.Size32
        // The main label is always built. The additional one may be null and is then dropped by
        // listOfNotNull.
        val labelMain = getProductLabelMain(store.subtype, hasStocks, deliveryDateString, labelSize)
        val labelAdditional =
            getProductLabelAdditional(
                store.subtype,
                hasStocks,
                isOnlyOffline,
                labelSize,
                deliveryDateString.formatTimeLeft(resManager, null)
            )
        val deliveryPrice = getProductDeliveryPrice(storeDelivery.cost, isOnlyOffline)

        return LabelsWithPrice(
            labels = listOfNotNull(labelMain, labelAdditional),
            price = deliveryPrice
        )
    }

    /**
     * Text priority is in-stock first, then tomorrow, then the formatted date. An unparsable date
     * therefore shows today's date.
     */
    private fun getProductLabelMain(
        storeSubType: StoreSubType?,
        hasStock: Boolean,
        deliveryDateString: String?,
        labelSize: LabelItem.Size
    ): LabelItem.State {
        val deliveryDate = getProductDeliveryDate(deliveryDateString)

        return LabelItem.State(
            id = LABEL_ID,
            text = when {
                hasStock -> {
                    resManager.getString(R.string.available_instore)
                }
                DateUtils2.isTomorrow(deliveryDate) -> {
                    resManager.getString(R.string.buy_now_pin_pickup_tomorrow_hint_short)
                }
                else -> {
                    resManager.getFormattedString(
                        R.string.buy_now_pin_pickup_date_hint_short,
                        DateUtils2.formatDeliveryDate(deliveryDate)
                    )
                }
            },
            textStyle = R.style.Regular_100,
            style = storeSubType.getLabelStyle(),
            size = labelSize
        )
    }

    private fun getProductLabelAdditional(
        storeSubType: StoreSubType?,
        hasStock: Boolean,
        isOnlyOffline: Boolean,
        labelSize: LabelItem.Size,
        collectedAt: String?
    ): LabelItem.State? {
        // The additional label appears only when the item is in stock and the store is not
        // offline-only.
        if (hasStock.not() || isOnlyOffline) {
            return null
        }

        val title = collectedAt?.let {
            resManager.getString(R.string.delivery_collect_for) + " " + it
        } ?: resManager.getString(R.string.buy_now_pin_instore_hint)

        return LabelItem.State(
            id = LABEL_ID,
            text = title,
            textStyle = R.style.Regular_100,
            style = storeSubType.getLabelStyle(),
            size = labelSize
        )
    }

    /**
     * A null cost or an offline-only store yields no price. A cost of 150 is formatted with
     * currency. A cost of zero or below shows the store-delivery price string instead.
     */
    private fun getProductDeliveryPrice(deliveryPrice: BigDecimal?, isOnlyOffline: Boolean): String? {
        return when {
            deliveryPrice == null || isOnlyOffline ->
                null
            deliveryPrice > BigDecimal.ZERO ->
                PriceFormatter.formatPriceWithCurrency(deliveryPrice)
            else ->
                resManager.getString(R.string.delivery_from_store_price)
        }
    }

    private fun getProductDeliveryDate(dateString: String?): Date {
        return try {
            // The elvis return leaves the function with the current time for a null string. Parse
            // exceptions are caught below and give the same result.
            deliveryDateSourceFormatter.parse(dateString ?: return Date()) ?: Date()
        } catch (e: Exception) {
            Date()
        }

    }

    /**
     * A product-screen placeholder with one grey label, no additional label and the pickup title
     * hidden.
     */
    private fun getProductDeliveryNotAvailable(): StoreInfo.State.DeliveryState.BuyNow {
        return StoreInfo.State.DeliveryState.BuyNow(
            label = LabelItem.State(
                id = LABEL_ID,
                text = resManager.getString(R.string.delivery_price_unavailable),
                textStyle = R.style.Regular_100,
                style = LabelItem.Style(
                    backgroundColor = ColorToken.Base.light1,
                    textColor = ColorToken.Text.inversed
                ),
                size = LabelItem.Size.Size32
            ),
            additionalLabel = null,
            isPickupTitleIsVisible = false
        )
    }

    /**
     * Result holder pairing the labels with a display-ready price, which is null where no price
     * applies.
     */
    class LabelsWithPrice(
        val labels: List<LabelItem.State>,
        val price: String?
    )

    companion object {
        /**
         * Every label built in this class uses this id.
         */
        private const val LABEL_ID = "deliveryStateLabel"
    }
}
