/*
 * Converts store domain models into UI state objects for store cards and map bottom sheets. One
 * `map` overload turns a `Store` into `StoreInfo.State`; the other turns a `MapStoreDetailModel`
 * plus delivery availability data into `MapStoreInfo.State`. Both call private helpers that each
 * derive one field (delivery state, pickup time and price, pin, address, threshold text, storage
 * period, info notifications, another-store hint) from the inputs. Text comes from
 * `ResourceProvider`, and titles, services, delivery labels and error states come from the
 * injected mappers. Apart from the lazily read storage-period flag, the class keeps no state
 * between calls.
 */
package ru.melvilor.dmbonus.ui.storesmap

import android.text.format.DateUtils
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.delivery.model.StoreDeliveryModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.shops.map.StoreTitleFormatter
import ru.melvilor.dmbonus.ext.isYesterday
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.cart.AnotherStoreHint
import ru.melvilor.dmbonus.model.cart.DeliveryProductInfo
import ru.melvilor.dmbonus.model.cart.UnavailableReason
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.delivery.StockVolume
import ru.melvilor.dmbonus.model.store.MapStoreDetailModel
import ru.melvilor.dmbonus.ui.addshoptofilterbutton.AddShopToFilterButton
import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfo
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper
import ru.melvilor.dmbonus.ui.storeinfo.StoreInfo
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import ru.melvilor.dmbonus.ui.storeservicesitem.StoreServicesItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Every collaborator is injected through the constructor, and each public method builds its result
 * only from its arguments and these collaborators.
 */
class StoreInfoStateMapper(
    private val storeServicesMapper: StoreServicesMapper,
    private val resManager: ResourceProvider,
    private val storeSubtypeMapper: StoreTitleFormatter,
    private val deliveryStateViewDataMapper: DeliveryStateViewDataMapper,
    private val storeInfoErrorStateMapper: StoreInfoErrorStateMapper,
    private val feature: FeatureFlagManager
) {

    private companion object {
        /**
         * Fixed ids for the first and second optional info notification. They keep the two blocks
         * distinct in the list that `createNotificationList` returns, whichever of them is
         * present.
         */
        const val INFO_BLOCK_1_ID = "info_block_1_id"
        const val INFO_BLOCK_2_ID = "info_block_2_id"
    }

    /**
     * Value of the `StoragePeriodOnSelectPos` feature flag, obtained through
     * `LazyDelegates.lazyValue`. Only `mapStoragePeriod` reads it, and when it is false no storage
     * period is ever produced.
     */
    private val isStoragePeriodOnSelectPosAvailable by LazyDelegates.lazyValue { feature.isEnabled(FeatureFlag.StoragePeriodOnSelectPos) }

    /**
     * Builds the store card state from a `Store`. Every extra input defaults to null or false, so
     * callers pass only what their screen knows. `isBuyNowAvailable` switches the delivery state,
     * the address format, the services rule and the pickup price rule to their buy-now variants.
     * The navigation and map callbacks are wrapped in non-null lambdas bound to this store, so
     * invoking them when the caller passed null does nothing.
     */
    fun map(
        store: Store,
        addShopToFilterButton: AddShopToFilterButton.State? = null,
        customPinColor: Int? = null,
        stockVolume: String? = null,
        pickupTimeString: String? = null,
        pickupPrice: Int? = null,
        deliveryType: DeliveryMethod? = null,
        buttonsEnabled: Boolean = true,
        showHeader: Boolean = true,
        isBuyNowAvailable: Boolean = false,
        storeDelivery: StoreDeliveryModel? = null,
        favoriteButton: ButtonItem.State? = null,
        isOnlyOffline: Boolean = false,
        isForIncreasedDeliveryMethod: Boolean = false,
        favAction: (() -> Unit)? = null,
        navigationAction: ((entity: Store) -> Unit)? = null,
        showOnMapAction: ((entity: Store) -> Unit)? = null,
        lastAction: (() -> Unit)? = null
    ): StoreInfo.State {
        // Inside `with(store)`, unqualified names such as `id`, `title`, `distance`, `metro` and
        // `workingHours` resolve to the store's own properties.
        return with(store) {
            // Coordinates prefer `latitude`/`longitude` and fall back to `lat`/`long`, then to
            // 0.0. For example, `latitude` null and `lat` 55.7 give 55.7, and both null give 0.0.
            StoreInfo.State(
                id = id.orEmpty(),
                title = title,
                fullTitle = getFullTitle(resManager),
                distance = distance?.let { StoreViewUtils.getTextDistance(it.toFloat()) },
                storeType = storeSubtypeMapper.titleFor(store.subtype, store.type, store.isPostomat == true),
                subtype = subtype,
                services = getServicesForStore(
                    store = store,
                    isBuyNowAvailable = isBuyNowAvailable,
                    isForIncreasedDeliveryMethod = isForIncreasedDeliveryMethod
                ),
                infoBlocks = createNotificationList(
                    additionalInfoOne = additionalInfoOne,
                    additionalInfoOneStoreEnabled = additionalInfoOneStoreEnabled,
                    additionalInfoTwo = additionalInfoTwo,
                    additionalInfoTwoStoreEnabled = additionalInfoTwoStoreEnabled,
                    toBottomSheet = false
                ),
                metro = metro?.map { MetroStationItem.State(it.title, it.line.color, 16f) } ?: emptyList(),
                guide = guide,
                address = getAddressString(address, isBuyNowAvailable, workingHours),
                workingHours = workingHours,
                latitude = latitude ?: (lat ?: 0.0),
                longitude = longitude ?: (long ?: 0.0),
                favorite = favorite,
                pin = getPin(store, customPinColor),
                deliveryState = if (isBuyNowAvailable) deliveryStateViewDataMapper.getProductBuyNowDeliveryState(
                    store = store,
                    storeDelivery = storeDelivery,
                    deliveryType = deliveryType,
                    isOnlyOffline = isOnlyOffline,
                    pickupTimeString = pickupTimeString,
                ) else getStandardDeliveryState(stockVolume, deliveryType),
                pickupTime = getPickupTime(
                    pickupTimeString = pickupTimeString,
                    stockVolume = stockVolume,
                    deliveryType = deliveryType
                ),
                pickupPrice = getPickupPrice(pickupPrice, isBuyNowAvailable),
                buttonsEnabled = buttonsEnabled,
                showMap = true,
                showHeader = showHeader,
                buyNowAvailable = isBuyNowAvailable,
                addShopToFilterButton = addShopToFilterButton,

                qrAccess = qrAccess,
                contactlessIssue = contactlessIssue,
                favAction = favAction,
                favoriteButton = favoriteButton,
                navigationAction = { navigationAction?.invoke(store) },
                showOnMapAction = { showOnMapAction?.invoke(store) },
                lastAction = lastAction,
            )
        }
    }

    /**
     * Builds the "nearest other store" notification shown above the sheet. It returns null when
     * the hint is missing or its id is empty. The caption inserts the distance, formatted by
     * `StoreViewUtils.getTextDistance`, into the message template. It differs from
     * `getAnotherStoreState` in its id, its Default fill and its paddings.
     */
    fun mapAnotherStoreHintAboveSheet(anotherStore: AnotherStoreHint?, onAnotherStoreClick: (anotherStoreHint: AnotherStoreHint) -> Unit): NotificationItem.State? {
        return if (anotherStore != null && anotherStore.id.isNotEmpty()) {
            NotificationItem.State(
                id = "another_store_view_id",
                title = TextValueState(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.shop_variant_checkout_nearest_shop_black_title)),
                caption = TextValueState(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.shop_variant_nearest_shop_message).format(StoreViewUtils.getTextDistance(anotherStore.distance))),
                size = NotificationItem.Size.Medium,
                fill = NotificationItem.Fill.Default,
                onViewClick = { onAnotherStoreClick(anotherStore) },
                paddings = DpRectPresets.presetRect031,
                margins = DpRectPresets.presetRect111
            )
        } else {
            null
        }
    }

    /**
     * The standard (non buy-now) delivery state exists only when a stock volume string is present
     * and no delivery method was chosen; otherwise it is null. For example, `stockVolume` equal to
     * `StockVolume.HIGH.value` with a null `deliveryType` gives the high icon with the question
     * mark hidden, while the same stock volume with any `deliveryType` gives null.
     */
    private fun getStandardDeliveryState(stockVolume: String?, deliveryType: DeliveryMethod?): StoreInfo.State.DeliveryState? {
        return when {
            stockVolume.isNullOrEmpty().not() && deliveryType == null -> {
                StoreInfo.State.DeliveryState.Standard(
                    icon = when (stockVolume) {
                        StockVolume.LAST.value -> ru.melvilor.dmbonus.ui.R.drawable.ic_availability_last
                        StockVolume.HIGH.value -> ru.melvilor.dmbonus.ui.R.drawable.ic_availability_high
                        else -> ru.melvilor.dmbonus.ui.R.drawable.ic_availability_low
                    },
                    isQuestionVisible = stockVolume == StockVolume.LAST.value
                )
            }
            else -> null
        }
    }

    /**
     * Services are listed for regular stores, and for any store type when buy-now or the increased
     * delivery method applies. For example, a POS without either flag gets null rather than an
     * empty list.
     */
    private fun getServicesForStore(store: Store, isBuyNowAvailable: Boolean, isForIncreasedDeliveryMethod: Boolean): List<StoreServicesItem.State>? {
        return if (store.type == StoreType.STORE || isBuyNowAvailable || isForIncreasedDeliveryMethod) {
            storeServicesMapper.storeToServices(store)
        } else {
            null
        }
    }

    /**
     * The pin color is taken from the first non-null of `customPinColor`, the subtype's
     * `clusterColor` and the primary color. The icon falls back to the default store icon when
     * there is no subtype.
     */
    private fun getPin(store: Store, customPinColor: Int?): Pin {
        val subtype = store.subtype

        val color = customPinColor ?: subtype?.clusterColor ?: ru.melvilor.dmbonus.zoo.R.color.primary
        val icon = subtype?.mapIcon ?: ru.melvilor.dmbonus.zoo.R.drawable.ic_ship_melvilor_store_invert
        // The `when` has no else branch, so STORE and POS are the only `StoreType` values. A null
        // type is drawn as a shop pin, and only shop pins carry the icon.
        return when (store.type) {
            StoreType.STORE, null -> {
                Pin.Shop(
                    color = color,
                    imageOnPin = icon,
                    favorite = store.favorite
                )
            }
            StoreType.POS -> {
                Pin.Pos(
                    color = color,
                    favorite = store.favorite
                )
            }
        }
    }

    /**
     * Returns null when there is no pickup time string. A known stock volume or the STORE delivery
     * method always yields the "today" text, whatever date the string holds. Otherwise the ISO
     * date picks the prefix, and the postfix is appended only to a non-empty prefix.
     */
    private fun getPickupTime(pickupTimeString: String?, stockVolume: String?, deliveryType: DeliveryMethod?) =
        if (!pickupTimeString.isNullOrEmpty()) {
            if (stockVolume.isNullOrEmpty().not() || deliveryType == DeliveryMethod.STORE) {
                resManager.getString(ru.melvilor.dmbonus.zoo.R.string.pickup_today)
            } else {
                val postfix = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.pickup_postfix)
                val date = FormatUtils.parseIsoDate(pickupTimeString)
                val datePrefix = when {
                    // A string that `FormatUtils.parseIsoDate` cannot parse gives an empty prefix.
                    // The method then returns "" rather than null, with no postfix.
                    date == null -> ""
                    date.isYesterday() -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.pickup_tomorrow)
                    DateUtils.isToday(date.time) -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.pickup_today)
                    else -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.pickup_date) +
                            " " + FormatUtils.dayMonthFormat.get().format(date)
                }
                if (datePrefix.isNotEmpty() && postfix != null) datePrefix + postfix else datePrefix
            }
        } else null

    /**
     * In buy-now mode a missing, zero or negative price shows the short "free" label, and a
     * positive price is formatted. Otherwise -1 and null give null, and any other value, including
     * 0, is formatted. For example, a price of 0 gives the free label in buy-now mode and
     * `formatPrice(0)` outside it.
     */
    private fun getPickupPrice(pickupPrice: Int?, isBuyNowAvailable: Boolean) =
        if (isBuyNowAvailable) {
            if (pickupPrice != null && pickupPrice > 0) PriceFormatter.formatPrice(pickupPrice)
            else resManager.getString(ru.melvilor.dmbonus.zoo.R.string.delivery_price_free_short)
        } else {
            pickupPrice?.takeIf { it != -1 }?.let { PriceFormatter.formatPrice(it) }
        }


    /**
     * Builds the map bottom-sheet state for a store detail model. Delivery availability drives the
     * shown items, the delivery price, the threshold text, the label, the storage period and both
     * error fields. `deliveryPrice` is read from a Full type first, then from a NotFull type, and
     * stays null for any other type. `showAvailableItems` is true only for those same two types.
     */
    fun map(
        store: MapStoreDetailModel,
        deliveryAvailability: DeliveryAvailability? = null,
        totalPrice: BigDecimal = BigDecimal.ZERO,
        checkoutBonuses: BigDecimal? = null,
        isMoreInfoExpanded: Boolean = false,
        showDeliveryStateLabel: Boolean = false,
        isExtendedCartErrorsAvailable: Boolean = false,
        anotherStoreHint: AnotherStoreHint? = null,
        unavailableReason: UnavailableReason? = null,
        deliveryProductInfo: List<DeliveryProductInfo>? = null,
        onClickClose: (() -> Unit)? = null,
        onAnotherStoreClick: ((anotherStoreHint: AnotherStoreHint) -> Unit)? = null,
    ): MapStoreInfo.State {
        // The product-view error states are used by position. The first entry becomes
        // `unavailableReasonList` and the second becomes `additionalUnavailableReasonList`, and
        // `getOrNull` leaves a field null when the list is shorter.
        val errorStates = storeInfoErrorStateMapper.getErrorStatesForProductView(
            isExtendedCartErrorsAvailable = isExtendedCartErrorsAvailable,
            unavailableReason = unavailableReason,
            availabilityType = deliveryAvailability?.type,
            deliveryAvailability = deliveryAvailability,
            deliveryProductInfo = deliveryProductInfo
        )
        // Inside `with(store)`, `infoBlocks.additionalInfoOne` and similar names read the model's
        // nested info block, not the state's parameter of the same name. Here the notifications
        // use the bottom-sheet margins.
        return with(store) {
            MapStoreInfo.State(
                id = id.orEmpty(),
                title = storeSubtypeMapper.formatTitle(title = title, subType = subtype, type = type, postomatOnly = isPostomat),
                address = getAddressString(address),
                services = MapStoreInfo.State.Services(
                    returnAvailable = services.returnAvailable,
                    fittingAvailable = services.fittingAvailable,
                    partialCheckoutAvailable = services.partialCheckoutAvailable,
                ),
                guide = guide,
                moreInfo = getMoreInfoText(isPostomat, type),
                minDeliveryThresholdText = getThresholdText(
                    isPos = type == StoreType.POS,
                    isPostomat = isPostomat,
                    price = totalPrice,
                    checkoutBonuses = checkoutBonuses,
                    deliveryAvailability = deliveryAvailability,
                    isExtendedCartErrorsAvailable = isExtendedCartErrorsAvailable,
                ),
                items = deliveryAvailability?.items,
                showAvailableItems =
                deliveryAvailability?.type is DeliveryAvailability.Type.Full ||
                        deliveryAvailability?.type is DeliveryAvailability.Type.NotFull,
                workingHours = workingHours,
                deliveryPrice =
                (deliveryAvailability?.type as? DeliveryAvailability.Type.Full)?.deliveryPrice ?:
                (deliveryAvailability?.type as? DeliveryAvailability.Type.NotFull)?.deliveryPrice,
                isFavorite = isFavorite,
                metro = metro?.map { MetroStationItem.State(it.title, it.lineColor, 16f) } ?: emptyList(),
                deliveryState = getDeliveryStateLabel(
                    showDeliveryStateLabel,
                    subtype,
                    deliveryAvailability
                ),
                errorState = storeInfoErrorStateMapper.getErrorStateForOrderView(
                    isExtendedCartErrorsAvailable = isExtendedCartErrorsAvailable,
                    unavailableReason = unavailableReason,
                    availabilityType = deliveryAvailability?.type,
                    minDeliveryThreshold = deliveryAvailability?.minDeliveryThreshold
                ),
                isMoreInfoAlwaysExpanded = isMoreInfoExpanded,
                onClickClose = onClickClose,
                anotherStoreState = getAnotherStoreState(anotherStoreHint, onAnotherStoreClick),
                unavailableReasonList = errorStates.getOrNull(0),
                additionalUnavailableReasonList = errorStates.getOrNull(1),
                storagePeriod = mapStoragePeriod(store, deliveryAvailability?.type),
                infoBlocks = createNotificationList(
                    additionalInfoOne = infoBlocks.additionalInfoOne,
                    additionalInfoOneStoreEnabled = infoBlocks.additionalInfoOneStoreEnabled,
                    additionalInfoTwo = infoBlocks.additionalInfoTwo,
                    additionalInfoTwoStoreEnabled = infoBlocks.additionalInfoTwoStoreEnabled,
                    toBottomSheet = true,
                )
            )
        }
    }

    // The storage period is shown only for pickup points with full or partial availability.
    private fun mapStoragePeriod(
        store: MapStoreDetailModel,
        availabilityType: DeliveryAvailability.Type?
    ): String? {
        // When the flag is off, no storage period is shown for any store.
        return if (isStoragePeriodOnSelectPosAvailable) {
            // True exactly when availability is Full or NotFull, the two states that have items to
            // collect.
            val isAngleAbsent =
                availabilityType is DeliveryAvailability.Type.Full ||
                    availabilityType is DeliveryAvailability.Type.NotFull
            if (store.type == StoreType.POS && isAngleAbsent) {
                // The same day count is passed both as the plural selector and as the format
                // argument. For example, 5 selects the plural form for 5 and inserts "5". A null
                // `storagePeriod` gives null.
                store.storagePeriod?.toInt()?.let {
                    resManager.getQuantityString(
                        ru.melvilor.dmbonus.zoo.R.plurals.just_days,
                        it,
                        it
                    )
                }
            } else null
        } else {
            null
        }
    }

    /**
     * A label is produced only when the caller asks for it and availability is Full, NotFull or
     * NotAvailable. In that case it is the first label from the basket store labels, or null when
     * that mapper returns no labels.
     */
    private fun getDeliveryStateLabel(
        showDeliveryStateLabel: Boolean,
        storeSubType: StoreSubType?,
        deliveryAvailability: DeliveryAvailability?
    ): LabelItem.State? {
        return if (!showDeliveryStateLabel) {
            null
        } else {
            when (deliveryAvailability?.type) {
                is DeliveryAvailability.Type.Full,
                is DeliveryAvailability.Type.NotFull,
                is DeliveryAvailability.Type.NotAvailable -> {
                    deliveryStateViewDataMapper.getBasketStoreItemLabels(
                        storeSubType,
                        deliveryAvailability
                    )?.labels?.getOrNull(0)
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * Threshold text is null when extended cart errors are enabled. It is also null unless
     * availability is NotAvailable with `byThreshold` set.
     */
    private fun getThresholdText(
        isPos: Boolean,
        isPostomat: Boolean,
        price: BigDecimal,
        checkoutBonuses: BigDecimal?,
        deliveryAvailability: DeliveryAvailability?,
        isExtendedCartErrorsAvailable: Boolean
    ): String? {
        return if (isExtendedCartErrorsAvailable) {
            null
        } else {
            val availabilityType = deliveryAvailability?.type
            if (
                deliveryAvailability != null &&
                availabilityType is DeliveryAvailability.Type.NotAvailable &&
                availabilityType.byThreshold
            ) {
                // The current sum counts only when bonuses are given. For example, price 800 and
                // bonuses 50 give 850. Without bonuses, a null formatted price is passed into the
                // template.
                val currentPrice = checkoutBonuses?.let { price + it }
                val minDeliveryThreshold = deliveryAvailability.minDeliveryThreshold
                // A missing minimum threshold is formatted as zero via `orZero`.
                val formattedDeliveryThreshold = minDeliveryThreshold.orZero().toFormattedString()
                val formattedPrice = currentPrice?.toFormattedString()
                // The template is chosen from both flags. POS and postomat picks the postomat
                // text, POS alone picks the POS text, and anything else picks the shop text,
                // including a postomat flag on a non-POS type.
                val textId = when {
                    isPos && isPostomat -> ru.melvilor.dmbonus.ui.R.string.map_store_info_delivery_min_threshold_postomat
                    isPos && !isPostomat -> ru.melvilor.dmbonus.ui.R.string.map_store_info_delivery_min_threshold_pos
                    else -> ru.melvilor.dmbonus.ui.R.string.map_store_info_delivery_min_threshold_shop
                }
                resManager.getFormattedString(
                    textId,
                    formattedDeliveryThreshold,
                    formattedPrice
                )
            } else {
                null
            }
        }
    }

    /**
     * A postomat flag of exactly true takes priority over the type. STORE maps to the store text,
     * and any other type, including null, maps to the POS text.
     */
    private fun getMoreInfoText(isPostomat: Boolean?, type: StoreType?): String {
        return resManager.getString(
            when {
                isPostomat == true -> ru.melvilor.dmbonus.ui.R.string.map_store_info_more_info_postamat
                type == StoreType.STORE -> ru.melvilor.dmbonus.ui.R.string.map_store_info_more_info_store
                else -> ru.melvilor.dmbonus.ui.R.string.map_store_info_more_info_pos
            }
        )
    }

    /**
     * Returns null for a missing address; otherwise it delegates to the part-based builder with
     * the model's fields.
     */
    private fun getAddressString(address: MapStoreDetailModel.Address?): String? =
        address?.run { getAddressString(addressText, city, street, house) }

    /**
     * A non-empty `addressText` is used as is. Otherwise the non-null, non-empty parts are joined
     * with ", ". For example, city "A", street "" and house "5" give "A, 5", and all parts missing
     * give "" rather than null.
     */
    private fun getAddressString(addressText: String?, city: String?, street: String?, house: String?): String? =
        when {
            addressText.isNullOrEmpty().not() -> addressText
            else -> listOfNotNull(city, street, house)
                .filter { it.isEmpty().not() }
                .joinToString(", ")
        }

    /**
     * A null address stays null. Buy-now stores use the address line plus working hours, and the
     * rest use the general part-based builder.
     */
    private fun getAddressString(address: Address?, isQrPickupAvailable: Boolean, workingHours: String?): String? = when {
        address == null ->
            null
        isQrPickupAvailable ->
            getBuyNowAddressString(address, workingHours)
        else ->
            getAddressString(
                addressText = address.address,
                city = address.city,
                street = address.street,
                house = address.house
            )
    }

    /**
     * Only the full `address` field is used here. If it is null the result is null, even when city
     * or street are set. Non-empty working hours are appended after a line break.
     */
    private fun getBuyNowAddressString(address: Address, workingHours: String?): String? = when {
        address.address == null ->
            null
        workingHours.isNullOrEmpty().not() ->
            address.address + "\n" + workingHours
        else ->
            address.address
    }

    /**
     * Builds up to two info notifications, always in the order block one then block two. Each
     * nullable enabled flag counts only when it is exactly true. `toBottomSheet` only selects the
     * margins.
     */
    private fun createNotificationList(
        additionalInfoOne: String?,
        additionalInfoOneStoreEnabled: Boolean?,
        additionalInfoTwo: String?,
        additionalInfoTwoStoreEnabled: Boolean?,
        toBottomSheet: Boolean,
    ) : List<NotificationItem.State> = buildList {
        addNotificationIfEnabled(
            id = INFO_BLOCK_1_ID,
            isEnabled = additionalInfoOneStoreEnabled == true,
            text = additionalInfoOne,
            toBottomSheet = toBottomSheet,
        )
        addNotificationIfEnabled(
            id = INFO_BLOCK_2_ID,
            isEnabled = additionalInfoTwoStoreEnabled == true,
            text = additionalInfoTwo,
            toBottomSheet = toBottomSheet,
        )
    }

    private fun MutableList<NotificationItem.State>.addNotificationIfEnabled(
        id: String,
        isEnabled: Boolean,
        text: String?,
        toBottomSheet: Boolean,
    ) {
        // `takeIf` runs on the text, so a null text, an empty text or a disabled block all give
        // null and nothing is added.
        val finalText = text.takeIf { isEnabled && !it.isNullOrEmpty() }

        if (finalText != null) {
            add(
                NotificationItem.State(
                    id = id,
                    caption = TextValueState(finalText),
                    size = NotificationItem.Size.Small,
                    fill = NotificationItem.Fill.BaseLight,
                    leadingIcon = ImageValue.Res(
                        value = R.drawable.ic_24_info
                    ),
                    margins = if (toBottomSheet) DpRectPresets.presetRect029
                        else DpRectPresets.presetRect007,
                )
            )
        }
    }

    /**
     * The bottom-sheet variant also needs a non-null click callback. Without one there is nothing
     * to invoke, so no notification is built.
     */
    private fun getAnotherStoreState(
        anotherStore: AnotherStoreHint?,
        onAnotherStoreClick: ((anotherStoreHint: AnotherStoreHint) -> Unit)?,
    ): NotificationItem.State? {
        return if (anotherStore != null && anotherStore.id.isNotEmpty() && onAnotherStoreClick != null) {
            NotificationItem.State(
                id = "another_store_on_bs_view_id",
                title = TextValueState(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.shop_variant_checkout_nearest_shop_black_title)),
                caption = TextValueState(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.shop_variant_nearest_shop_message).format(StoreViewUtils.getTextDistance(anotherStore.distance))),
                size = NotificationItem.Size.Medium,
                fill = NotificationItem.Fill.BaseLight,
                onViewClick = { onAnotherStoreClick(anotherStore) },
                paddings = DpRectPresets.presetRect073,
                margins = DpRectPresets.presetRect111
            )
        } else {
            null
        }
    }

}
