/*
 * Turns a nearest-delivery record and the user's chosen address kind into a short hint, an icon
 * plus a text, for a goods list item. mapDeliveryHint picks one of four branches (user, courier,
 * shop, pickup point). It uses the lowercased delivery method and falls back to the address type
 * only when the method is absent. Each branch parses the date string with the shared formatter,
 * then picks an unavailable, express, today, tomorrow or formatted-date hint. getHintData wraps
 * the choice for the requested HintMode, and orDifferentBy swaps branch-specific unavailable texts
 * for one generic text in COMPACT mode.
 */
package ru.melvilor.dmbonus.ui.gooditem.mapper

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsDelivery
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R as ZooR

class GoodsListDeliveryHintMapper(
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider
) {

    companion object {
        /**
         * The pattern has no zone or fraction part; SimpleDateFormat.parse(String) stops at the
         * end of the pattern, so trailing text after the seconds does not make parsing fail.
         */
        private const val RESPONSE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        /**
         * Methods are compared after getDeliveryType lowercases them, so these constants must stay
         * lowercase or no branch will match.
         */
        private const val DELIVERY_TYPE_SUPER_EXPRESS = "super_express"
        private const val DELIVERY_TYPE_EXPRESS = "express"
        private const val DELIVERY_TYPE_COURIER = "courier"
        private const val DELIVERY_TYPE_IN_STORE = "in_store"
        private const val DELIVERY_TYPE_PICKUP_STORE = "pickup_store"
        private const val DELIVERY_TYPE_PICKUP_POINT = "pickup_point"
    }

    // Russian locale when the device supports it, otherwise the default one
    private val deliveryDateSourceFormatter = SimpleDateFormat(
        RESPONSE_DATE_FORMAT,
        Locale("ru", "RU").let { locale ->
            Locale.getAvailableLocales().firstOrNull { it == locale } ?: Locale.getDefault()
        }
    )

    fun mapDeliveryHint(
        data: GoodsDelivery.NearestDeliveryDate?,
        requiredAddressDataModel: RequiredAddressDataModel?,
        hintMode: HintMode = HintMode.FULL,
        sings: List<String?>
    ): GoodItemDeliveryDelegate.HintData {
        // A missing address model counts as USER, which sends every such call to
        // getUserDeliveryInfo whatever the delivery method is.
        val type = requiredAddressDataModel?.type ?: RequiredAddressType.USER
        val deliveryType = getDeliveryType(data)

        val courier = listOf(
            DELIVERY_TYPE_SUPER_EXPRESS,
            DELIVERY_TYPE_EXPRESS,
            DELIVERY_TYPE_COURIER
        )

        val shop = listOf(
            DELIVERY_TYPE_IN_STORE,
            DELIVERY_TYPE_PICKUP_STORE
        )

        val pos = listOf(
            DELIVERY_TYPE_PICKUP_POINT
        )

        // isUser is tested first in the when below, so a USER address wins even when the method is
        // "courier" or "pickup_point".
        val isUser = type == RequiredAddressType.USER
        // The address type decides only when the method is null. For example, method null with
        // type COURIER gives the courier hint, while method "pickup_point" with type COURIER gives
        // the pickup hint.
        val isCourier =
            deliveryType in courier || deliveryType == null && type == RequiredAddressType.COURIER
        val isStore =
            deliveryType in shop || deliveryType == null && type == RequiredAddressType.STORE
        val isPos = deliveryType in pos || deliveryType == null && type == RequiredAddressType.POS

        // An unknown non-null method such as "drone" matches none of the three lists and leaves
        // every flag false for non-USER types, so it ends in the else branch and gets the user
        // hint.
        return when {
            isUser -> getUserDeliveryInfo(data, hintMode)
            isCourier -> getCourierDeliveryInfo(data, deliveryType, hintMode)
            isStore -> getShopDeliveryInfo(data, deliveryType, hintMode, sings)
            isPos -> getPosDeliveryInfo(data, hintMode)
            else -> getUserDeliveryInfo(data, hintMode)
        }
    }

    /**
     * Does not depend on any delivery data; it always returns the same resource text.
     */
    fun mapUnavailableDeliveryHint(): UnavailableDelivery =
        UnavailableDelivery(
            title = resManager.getString(R.string.receiving_method_unavailable_different_way)
        )

    /**
     * Lowercasing makes the match case-insensitive, so "PICKUP_POINT" and "pickup_point" both
     * select the pickup branch.
     */
    private fun getDeliveryType(data: GoodsDelivery.NearestDeliveryDate?): String? {
        return data?.method?.lowercase()
    }

    /**
     * A null record, a null date or text the pattern cannot read all yield null, and every branch
     * shows its unavailable hint for null.
     */
    private fun getDeliveryDate(data: GoodsDelivery.NearestDeliveryDate?): Date? {
        return try {
            data?.date?.let { deliveryDateSourceFormatter.parse(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only super_express can get the two-hour express hint here; "express" and "courier" go
     * straight to the today, tomorrow or date checks.
     */
    private fun getCourierDeliveryInfo(
        data: GoodsDelivery.NearestDeliveryDate?,
        deliveryType: String?,
        hintMode: HintMode
    ): GoodItemDeliveryDelegate.HintData {
        val date = getDeliveryDate(data)
        val title: String
        val icon: Int
        var isExpress = false

        // The unavailable text is kept in FULL mode but replaced by the generic different-way text
        // in COMPACT mode; the attention icon is used in both.
        if (date == null) {
            title = resManager.getString(R.string.receiving_method_unavailable_address)
                .orDifferentBy(hintMode)
            icon = UikitR.drawable.ic_other_attention
        } else {
            when {
                // Order matters: this check comes before isToday, so a super_express delivery due
                // within two hours shows the express text and sets isExpress instead of showing
                // "today".
                deliveryType == DELIVERY_TYPE_SUPER_EXPRESS && isInHours(date, 2) -> {
                    title = resManager.getString(R.string.express_in_two_hours)
                    icon = UikitR.drawable.ic_ship_superexpress
                    isExpress = true
                }

                isToday(date) -> {
                    title = resManager.getString(ZooR.string.today)
                    icon = if (deliveryType == DELIVERY_TYPE_SUPER_EXPRESS) UikitR.drawable.ic_ship_superexpress
                    else UikitR.drawable.ic_ship_delivery
                }

                isTomorrow(date) -> {
                    title = resManager.getString(ZooR.string.tomorrow)
                    icon = if (deliveryType == DELIVERY_TYPE_SUPER_EXPRESS) UikitR.drawable.ic_ship_superexpress
                    else UikitR.drawable.ic_ship_delivery
                }

                else -> {
                    title = DateUtils2.formatDeliveryDate(date)
                    icon = if (deliveryType == DELIVERY_TYPE_SUPER_EXPRESS) UikitR.drawable.ic_ship_superexpress
                    else UikitR.drawable.ic_ship_delivery
                }
            }
        }

        return getHintData(icon, title, isExpress, hintMode)
    }

    /**
     * Unlike the courier branch, any method that lands here can get the express hint, since
     * isInHours is checked without looking at the delivery type.
     */
    private fun getUserDeliveryInfo(
        data: GoodsDelivery.NearestDeliveryDate?,
        hintMode: HintMode
    ): GoodItemDeliveryDelegate.HintData {
        val date = getDeliveryDate(data)
        val title: String
        val icon: Int
        var isExpress = false

        if (date == null) {
            title = resManager.getString(R.string.receiving_method_unavailable_address)
                .orDifferentBy(hintMode)
            icon = UikitR.drawable.ic_other_attention
        } else {
            when {
                isInHours(date, 2) -> {
                    // The one-to-two-hours phrase is inserted into the receiving_method_user_date
                    // template; String.format uses the default locale and throws if the template's
                    // placeholders do not fit one string argument.
                    title = String.format(
                        resManager.getString(R.string.receiving_method_user_date),
                        resManager.getString(
                            ZooR.string.in_one_two_hours
                        )
                    )
                    icon = UikitR.drawable.ic_ship_superexpress
                    isExpress = true
                }

                isToday(date) -> {
                    title = resManager.getString(ZooR.string.today)
                    icon = UikitR.drawable.ic_ship_delivery
                }

                isTomorrow(date) -> {
                    title = resManager.getString(ZooR.string.tomorrow)
                    icon = UikitR.drawable.ic_ship_delivery
                }

                else -> {
                    title = DateUtils2.formatDeliveryDate(date)
                    icon = UikitR.drawable.ic_ship_delivery
                }
            }
        }


        return getHintData(icon, title, isExpress, hintMode)
    }

    /**
     * Reached for in_store and pickup_store, or for a null method with a STORE address; the
     * attention icon and shop-specific unavailable text cover a missing date.
     */
    private fun getShopDeliveryInfo(
        data: GoodsDelivery.NearestDeliveryDate?,
        deliveryType: String?,
        hintMode: HintMode,
        sings: List<String?>?
    ): GoodItemDeliveryDelegate.HintData {
        val date = getDeliveryDate(data)
        val title: String
        val icon: Int
        var isExpress = false

        if (date == null) {
            title = resManager.getString(R.string.receiving_method_unavailable_shop)
                .orDifferentBy(hintMode)
            icon = UikitR.drawable.ic_other_attention
        } else {
            when {
                // Only in_store delivery within one hour counts as express; pickup_store always
                // falls through to the today, tomorrow or date checks.
                deliveryType == DELIVERY_TYPE_IN_STORE && isInHours(date, 1) -> {
                    title = resManager.getString(
                        when {
                            // True when any entry equals the ZOO source value, for example
                            // listOf(null, ZOO value) gives fifteen minutes. An empty list, or one
                            // holding only other values or nulls, gives sixty minutes.
                            sings.isNullOrEmpty().not() && sings?.any {
                                it == AppConfig.ZooSource.ZOO.value
                            } ?: false -> ZooR.string.in_fifteen_minutes

                            else -> ZooR.string.in_sixty_minutes
                        }
                    )
                    icon = UikitR.drawable.ic_ship_superexpress
                    isExpress = true
                }

                isToday(date) -> {
                    title = resManager.getString(ZooR.string.today)
                    icon = UikitR.drawable.ic_ship_instore
                }

                isTomorrow(date) -> {
                    title = resManager.getString(ZooR.string.tomorrow)
                    icon = UikitR.drawable.ic_ship_instore
                }

                else -> {
                    title = DateUtils2.formatDeliveryDate(date)
                    icon = UikitR.drawable.ic_ship_instore
                }
            }
        }

        return getHintData(icon, title, isExpress, hintMode)
    }

    /**
     * A pickup point never gets an express hint, so false is passed to getHintData and the COMPACT
     * icon stays hidden.
     */
    private fun getPosDeliveryInfo(
        data: GoodsDelivery.NearestDeliveryDate?,
        hintMode: HintMode
    ): GoodItemDeliveryDelegate.HintData {
        val date = getDeliveryDate(data)
        val title: String
        val icon: Int

        if (date == null) {
            title = resManager.getString(R.string.receiving_method_unavailable_pos)
                .orDifferentBy(hintMode)
            icon = UikitR.drawable.ic_other_attention
        } else {
            when {
                isToday(date) -> {
                    title = resManager.getString(ZooR.string.today)
                    icon = UikitR.drawable.ic_ship_pickup
                }

                isTomorrow(date) -> {
                    title = resManager.getString(ZooR.string.tomorrow)
                    icon = UikitR.drawable.ic_ship_pickup
                }

                else -> {
                    title = DateUtils2.formatDeliveryDate(date)
                    icon = UikitR.drawable.ic_ship_pickup
                }
            }
        }

        return getHintData(icon, title, false, hintMode)
    }

    /**
     * FULL maps to Version2, which carries no express flag. Only COMPACT (Version3) passes
     * isExpress on, as whether its icon shows.
     */
    private fun getHintData(
        icon: Int,
        title: String,
        isExpress: Boolean,
        hintMode: HintMode
    ): GoodItemDeliveryDelegate.HintData =
        when (hintMode) {
            HintMode.FULL -> GoodItemDeliveryDelegate.HintData.Version2(
                iconResId = icon,
                text = title
            )

            HintMode.COMPACT -> GoodItemDeliveryDelegate.HintData.Version3(
                iconResId = icon,
                text = title,
                isShowIcon = isExpress
            )
        }

    /**
     * In COMPACT mode the receiver string is looked up by the caller but then discarded in favour
     * of the generic different-way text.
     */
    private fun String.orDifferentBy(hintMode: HintMode): String =
        when (hintMode) {
            HintMode.FULL -> this
            HintMode.COMPACT -> resManager.getString(R.string.receiving_method_different_way)
        }

    private fun isInHours(date: Date, hours: Long): Boolean =
        DateUtils2.isWithinHours(date, hours)

    /**
     * Android's DateUtils.isToday compares against the current day in the device's default time
     * zone.
     */
    private fun isToday(date: Date): Boolean =
        DateUtils.isToday(date.time)

    private fun isTomorrow(date: Date): Boolean =
        DateUtils2.isTomorrow(date)

    /**
     * Result of mapUnavailableDeliveryHint, carrying only the display title.
     */
    data class UnavailableDelivery(
        val title: String
    )

    /**
     * Selects both the HintData variant built in getHintData and whether unavailable texts become
     * the generic one.
     */
    enum class HintMode {

        FULL,
        COMPACT;

        companion object {

            /**
             * Lets callers turn a compact flag into a mode: true gives COMPACT and false gives
             * FULL. Being a companion extension, it must be imported from HintMode.Companion to be
             * called on a Boolean.
             */
            fun Boolean.toHintMode(): HintMode =
                when (this) {
                    true -> COMPACT
                    else -> FULL
                }
        }
    }
}
