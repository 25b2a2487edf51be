/*
 * Maps store models and their delivery data into UI state objects for the basket's store list.
 * forNewStore turns a Store plus an optional DeliveryAvailability into a BasketStoreItem.State,
 * taking the delivery label, color and offline-payment flag from the availability's subtype.
 * forPos and forShop turn a StoreContainer into a BasketShopItem.State, making each delivery
 * variant an indexed VariantState with a title and a color. All strings and colors are resolved
 * through the Application given to the constructor, and the time formatter and pickup-point labels
 * are built once per mapper.
 */
package ru.melvilor.dmbonus.mapper.shop

import android.app.Application
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Locale
import ru.melvilor.dmbonus.model.basket.StoreToVariants
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreSubType
import ru.melvilor.dmbonus.model.store.isShowCollecitonTime
import ru.melvilor.dmbonus.presentation.storelist.base.StoreContainer
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketshopitem.BasketShopItem
import ru.melvilor.dmbonus.ui.basketstoreitem.BasketStoreItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import delivery.DeliveryAvailability

class BasketShopItemMapper(
    private val app: Application
) {
    companion object {
        /**
         * 24-hour hours and minutes, so 9:05 pm is formatted as "21:05".
         */
        private const val COLLECTION_TIME_PATTERN = "HH:mm"
    }

    // Uses ru_RU when the device supports it, otherwise the default locale.
    private val collectionDateFormat = SimpleDateFormat(COLLECTION_TIME_PATTERN, Locale.getAvailableLocales().find { it == Locale("ru", "RU") } ?: Locale.getDefault())

    /**
     * Resolved once at construction and reused by every forPos call instead of looking up the
     * resource each time.
     */
    private val postomatString = app.getString(R.string.pos_attr_postomat)
    private val posString = app.getString(R.string.pos_attr_pos)

    /**
     * Available and Limited keep their subtitle, Unavailable drops it, and Unknown or a null
     * availability gives Undefined with no label.
     */
    private fun getDeliveryState(availability: DeliveryAvailability?): BasketStoreItem.DeliveryState {
        return when (availability) {
            is DeliveryAvailability.Available -> {
                BasketStoreItem.DeliveryState.Filled(availability.title, getVariantColor(availability), availability.subtitle)
            }
            is DeliveryAvailability.Limited -> BasketStoreItem.DeliveryState.Filled(availability.title, getVariantColor(availability), availability.subtitle)
            is DeliveryAvailability.Unavailable -> BasketStoreItem.DeliveryState.Filled(availability.title, getVariantColor(availability), null)
            is DeliveryAvailability.Unknown -> BasketStoreItem.DeliveryState.Undefined
            else -> BasketStoreItem.DeliveryState.Undefined
        }
    }

    /**
     * True only when a deliverable availability (Available or Limited) reports offline payment
     * disabled for all its variants; Unavailable, Unknown and null all give false.
     */
    private fun getOfflinePaymentState(deliveryAvailability: DeliveryAvailability?) = when (deliveryAvailability) {
        is DeliveryAvailability.Available -> {
            deliveryAvailability.storeToVariants.isOfflinePaymentTempDisabledForAllVariants
        }
        is DeliveryAvailability.Limited -> {
            deliveryAvailability.storeToVariants.isOfflinePaymentTempDisabledForAllVariants
        }
        is DeliveryAvailability.Unavailable -> false
        is DeliveryAvailability.Unknown -> false
        else -> false
    }

    /**
     * Returns null when the store has no subtype; otherwise the subtype's title string, except for
     * pickup points flagged as postomats.
     */
    private fun getStoreType(store: Store): String? {
        return store.subtype?.let {
            when (it) {
                StoreSubType.DM, StoreSubType.MINI,
                StoreSubType.ZOO, StoreSubType.CARRIAGE,
                -> app.getString(it.title)
                StoreSubType.POS -> {
                    // A POS-subtype store that is not a Store.Pos falls through to the subtype
                    // title; for a Store.Pos, isPostomat must be non-null or the !! throws.
                    if (store is Store.Pos && store.isPostomat!!) {
                        app.getString(R.string.pos_attr_postomat)
                    } else {
                        app.getString(it.title)
                    }
                }
            }
        }
    }

    /**
     * allGoods with today gives light green, allGoods on a later day gives dark green, and a
     * partial set of goods gives the warning color whatever the day.
     */
    private fun getVariantAvailabilityColor(
        allGoods: Boolean,
        isToday: Boolean,
    ): Int =
            if (allGoods) {
                if (isToday) {
                    ContextCompat.getColor(app, ru.melvilor.dmbonus.zoo.R.color.colorLightGreen)
                } else {
                    ContextCompat.getColor(app, R.color.colorDarkGreen)
                }
            } else {
                ContextCompat.getColor(app, ru.melvilor.dmbonus.zoo.R.color.dmWarning)
            }

    /**
     * Available maps to green, Limited to warning, Unavailable to gray and Unknown to cerulean
     * blue.
     */
    private fun getVariantColor(deliveryAvailability: DeliveryAvailability): Int =
        when (deliveryAvailability) {
            is DeliveryAvailability.Available -> ContextCompat.getColor(app, ru.melvilor.dmbonus.zoo.R.color.colorGreen)
            is DeliveryAvailability.Limited -> ContextCompat.getColor(app, ru.melvilor.dmbonus.zoo.R.color.dmWarning)
            is DeliveryAvailability.Unavailable -> ContextCompat.getColor(app, ru.melvilor.dmbonus.zoo.R.color.colorGray)
            is DeliveryAvailability.Unknown -> ContextCompat.getColor(app, ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue)
        }

    private fun getVariantTitle(
        deliveryTypeVariant: DeliveryTypeVariant,
        store: Store,
    ): String =
        if (isShowCollecitonTime(store, deliveryTypeVariant)) {
            "${deliveryTypeVariant.fullTitle} ${app.getString(R.string.collection_by_time, (store as? Store.Shop)?.collectionTimeDate?.let { collectionDateFormat.format(it) })}"
        } else {
            deliveryTypeVariant.fullTitle
        }

    /**
     * Each variant's id is its position in the list, so ids run 0 to n-1 in list order and change
     * if the list is reordered.
     */
    private fun getVariantsState(store: Store, variants: List<DeliveryTypeVariant>): List<BasketShopItem.VariantState> =
        variants.mapIndexed { index, variant ->
            BasketShopItem.VariantState(
                id = index,
                title = getVariantTitle(variant, store),
                titleColor = getVariantAvailabilityColor(
                    allGoods = variant.allGoods,
                    isToday = variant.isToday,
                ),
            )
        }

    /**
     * A null store id becomes an empty string, distance is converted to Float before formatting,
     * and minOrder is null when the store has no delivery threshold. A null metro list gives an
     * empty list.
     */
    fun forNewStore(store: Store, deliveryAvailability: DeliveryAvailability?, onClick: () -> Unit): BasketStoreItem.State {
        return BasketStoreItem.State(
            id = store.id.orEmpty(),
            favorite = store.favorite,
            type = getStoreType(store),
            distance = store.distance?.let { StoreViewUtils.getTextDistance(it.toFloat()) },
            address = store.title,
            minOrder = store.deliveryMinThreshold?.let { app.getString(ru.melvilor.dmbonus.zoo.R.string.min_order_threshold_simple, it) },
            metroStations = store.metro?.map { MetroStationItem.State(
                title = it.title,
                color = it.line.color
            ) }.orEmpty(),
            deliveryState = getDeliveryState(deliveryAvailability),
            isOfflinePaymentTempDisabledForAllVariants = getOfflinePaymentState(deliveryAvailability),
            onClick = onClick
        )
    }

    /**
     * The cast fails with ClassCastException for any store that is not a Store.Pos, so only
     * pickup-point containers may be passed here; isPostomat must also be non-null.
     */
    fun forPos(item: StoreContainer<StoreToVariants>, onClick: () -> Unit): BasketShopItem.State = item.store.let { pos ->
        pos as Store.Pos
        return BasketShopItem.State(
            id = item.store.id.orEmpty(),
            store = item.store,
            storeType = if (pos.isPostomat!!) postomatString else posString,
            isOfflinePaymentTempDisabledForAllVariants = item.data.isOfflinePaymentTempDisabledForAllVariants,
            variants = getVariantsState(item.store, item.data.variants),
            onClick = onClick
        )
    }

    /**
     * Accepts any Store without a cast and, unlike forPos, passes no store type label.
     */
    fun forShop(item: StoreContainer<StoreToVariants>, onClick: () -> Unit): BasketShopItem.State = item.store.let { shop ->
        return BasketShopItem.State(
            id = shop.id.orEmpty(),
            store = item.store,
            isOfflinePaymentTempDisabledForAllVariants = item.data.isOfflinePaymentTempDisabledForAllVariants,
            variants = getVariantsState(item.store, item.data.variants),
            onClick = onClick
        )
    }
}
