/*
 * Marks each goods item with the delivery options that apply to the chosen delivery mode (shop,
 * courier address or point of sale) by mutating its deliveryFlags in place. The express feature
 * flag selects one of two rule sets. With the flag on, flags come from the item's segment strings.
 * With it off, they come from store stock, delivery restrictions and warehouse codes matched
 * against the list returned by locationRepository.getSearchHistory(). Each item's set is replaced
 * before its rules run, and a null or unhandled selection leaves every item with an empty set.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import java.util.EnumSet
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

class DeliveryFlagsMapper(
    private val locationRepository: LocationRepository,
    private val featureFlags: FeatureFlagManager,
) {

    /**
     * The flag is read once, on first use, so a later change of the feature flag does not affect
     * this instance.
     */
    private val expressEnabled by lazy { featureFlags.isFeatureEnabled(CoreFeatureFlags.ExpressEnabled) }

    /**
     * Resets and fills the delivery flags of every goods item for the selected delivery type.
     */
    fun applyDeliveryFlags(goodsList: List<Goods>, deliveryFilterModel: DeliveryFiltersModel?) {
        if (expressEnabled) {
            goodsList.forEach {
                // A new empty set is needed because the rules below only add flags; keeping the
                // old set would carry over flags from an earlier selection.
                it.deliveryFlags = EnumSet.noneOf(Goods.DeliveryFlags::class.java)
                when (deliveryFilterModel?.selection) {
                    DeliveryFiltersModel.Selection.SHOP -> {
                        // Both store flags can be set together; for example, segments ["instore",
                        // "pickup"] yield STORE_INSTORE and STORE_PICKUP.
                        if (it.segments?.contains("instore") == true) {
                            it.deliveryFlags.add(Goods.DeliveryFlags.STORE_INSTORE)
                        }
                        if (it.segments?.contains("pickup") == true) {
                            it.deliveryFlags.add(Goods.DeliveryFlags.STORE_PICKUP)
                        }
                        // Here unavailability depends on the segments, not on the flags added, so
                        // segments like ["courier"] leave the set empty in shop mode.
                        if (it.segments.isNullOrEmpty()) {
                            it.deliveryFlags.add(Goods.DeliveryFlags.STORE_UNAVAILABLE)
                        }
                    }

                    DeliveryFiltersModel.Selection.COURIER_ADDRESS -> {
                        // Availability is checked first, so an unavailable product gets only the
                        // unavailable flag whatever its segments are.
                        if (!it.isProductAvailable) {
                            it.deliveryFlags.add(Goods.DeliveryFlags.COURIER_UNAVAILABLE)
                        } else {
                            // In courier mode the "pickup" segment maps to the express courier
                            // flag.
                            if (it.segments?.contains("pickup") == true) {
                                it.deliveryFlags.add(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
                            }
                            if (it.segments?.contains("courier") == true) {
                                it.deliveryFlags.add(Goods.DeliveryFlags.COURIER_COURIER)
                            }
                            if (it.segments.isNullOrEmpty()) {
                                it.deliveryFlags.add(Goods.DeliveryFlags.COURIER_UNAVAILABLE)
                            }
                        }
                    }

                    DeliveryFiltersModel.Selection.POS -> {
                        if (!it.isProductAvailable) {
                            it.deliveryFlags.add(Goods.DeliveryFlags.POS_UNAVAILABLE)
                        } else {
                            if (it.segments?.contains("pos") == true) {
                                it.deliveryFlags.add(Goods.DeliveryFlags.POS_AVAILABLE)
                            }
                            if (it.segments.isNullOrEmpty()) {
                                it.deliveryFlags.add(Goods.DeliveryFlags.POS_UNAVAILABLE)
                            }
                        }
                    }
                    else -> {}
                }
            }
        } else {
            goodsList.forEach {
                it.deliveryFlags = EnumSet.noneOf(Goods.DeliveryFlags::class.java)
                when (deliveryFilterModel?.selection) {
                    DeliveryFiltersModel.Selection.SHOP -> {
                        // In-store requires the selected shop in the item's offline stores and
                        // isInstoreRestricted to be exactly false; a null delivery or restriction
                        // blocks the flag.
                        if (
                            it.available?.offline?.stores?.contains(deliveryFilterModel.shopModel?.id) == true &&
                            it.delivery?.isInstoreRestricted == false
                        ) {
                            it.deliveryFlags.add(Goods.DeliveryFlags.STORE_INSTORE)
                        }
                        // Inside the lambda `it` is a warehouse code, and getSearchHistory() is
                        // called once for each code checked.
                        if (it.available?.online?.warehouseCodes?.any { locationRepository.getSearchHistory().contains(it) } == true) {
                            it.deliveryFlags.add(Goods.DeliveryFlags.STORE_PICKUP)
                        }
                        // Without express, unavailability depends on whether any flag was added,
                        // so an item that matched nothing always gets STORE_UNAVAILABLE.
                        if (it.deliveryFlags.isEmpty()) {
                            it.deliveryFlags.add(Goods.DeliveryFlags.STORE_UNAVAILABLE)
                        }
                    }

                    DeliveryFiltersModel.Selection.COURIER_ADDRESS -> {
                        // Only the user's address stores that hold the item offline are kept, and
                        // a null store list becomes empty.
                        val userAddressStores = deliveryFilterModel.userAddressStores?.filter { userAddressStore ->
                            it.available?.offline?.stores?.contains(userAddressStore.id) == true
                        }.orEmpty()
                        val isExpressStoreExists = userAddressStores.any { it.expressDelivery == true }
                        if (!it.isProductAvailable) {
                            it.deliveryFlags.add(Goods.DeliveryFlags.COURIER_UNAVAILABLE)
                        } else {
                            // Express courier needs one of those stores to have expressDelivery
                            // true and isExpressRestricted to be exactly false.
                            if (userAddressStores.isNotEmpty() &&
                                isExpressStoreExists &&
                                it.delivery?.isExpressRestricted == false
                            ) {
                                it.deliveryFlags.add(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
                            }
                            if (it.available?.online?.warehouseCodes?.any { locationRepository.getSearchHistory().contains(it) } == true) {
                                it.deliveryFlags.add(Goods.DeliveryFlags.COURIER_COURIER)
                            }
                            if (it.deliveryFlags.isEmpty()) {
                                it.deliveryFlags.add(Goods.DeliveryFlags.COURIER_UNAVAILABLE)
                            }
                        }
                    }

                    DeliveryFiltersModel.Selection.POS -> {
                        if (!it.isProductAvailable) {
                            it.deliveryFlags.add(Goods.DeliveryFlags.POS_UNAVAILABLE)
                        } else {
                            if (it.available?.online?.warehouseCodes?.any { locationRepository.getSearchHistory().contains(it) } == true) {
                                it.deliveryFlags.add(Goods.DeliveryFlags.POS_AVAILABLE)
                            }
                            if (it.deliveryFlags.isEmpty()) {
                                it.deliveryFlags.add(Goods.DeliveryFlags.POS_UNAVAILABLE)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
