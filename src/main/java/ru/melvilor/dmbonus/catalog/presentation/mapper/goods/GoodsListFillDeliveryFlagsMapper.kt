/*
 * Sets the delivery flags on each goods item in a list for the current delivery or express filter,
 * and replaces whatever set the item held before. fillFlags is the only public entry point. In
 * express mode it goes to fillExpressFlags. Otherwise a feature flag chooses between flags built
 * from the goods' segment strings and flags built from store lists, warehouse codes and
 * restriction fields. Every path changes the goods in place and returns nothing.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import java.util.EnumSet

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFilterModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags

class GoodsListFillDeliveryFlagsMapper(
    private val locationRepository: LocationRepository,
    private val feature: FeatureFlags
) {

    /**
     * Lazy, so FeatureFlags is asked only on the first non-express fillFlags call, and the answer
     * is kept for the life of this mapper.
     */
    private val isFillDeliveryFlagsWithSegmentsAvailable by lazy {
        feature.isEnabled(FeatureFlag.FillDeliveryFlagsWithSegments)
    }

    /**
     * Builds the flags from availability data rather than segments. A null model, or a selection
     * not handled below, leaves the item with an empty set.
     */
    private fun fillDeliveryFlags(
        goodsList: List<Goods>,
        deliveryFiltersModel: DeliveryFiltersModel?
    ) {
        goodsList.forEach { goods ->
            goods.deliveryFlags = EnumSet.noneOf(Goods.DeliveryFlags::class.java)

            when (deliveryFiltersModel?.selection) {
                DeliveryFiltersModel.Selection.COURIER_ADDRESS -> {
                    // Only the user's address stores whose id is in the item's offline stores
                    // count. A null store list on either side gives an empty list, which rules out
                    // express.
                    val userAddressStores = deliveryFiltersModel.userAddressStores
                        ?.filter { store ->
                            goods.available?.offline?.stores?.contains(store.id) == true
                        } ?: emptyList()
                    val expressAvailable =
                        userAddressStores.any { store -> store.expressDelivery == true }

                    when {
                        // An unavailable item gets only COURIER_UNAVAILABLE and skips the
                        // warehouse check and the fallback below.
                        !goods.isProductAvailable() -> {
                            goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_UNAVAILABLE)
                            return@forEach
                        }
                        // isExpressRestricted must be exactly false, so a null delivery or a null
                        // field blocks the express flag.
                        userAddressStores.isNotEmpty() &&
                                goods.delivery?.isExpressRestricted == false &&
                                expressAvailable -> {
                            goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
                        }
                    }

                    // The plain courier flag needs at least one of the item's online warehouse
                    // codes to appear in locationRepository.getSearchHistory(). Null codes skip
                    // the check.
                    goods.available?.online?.warehouseCodes?.let { codes ->
                        if (codes.any { locationRepository.getSearchHistory().contains(it) }) {
                            goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_COURIER)
                        }
                    }

                    // Fallback for an available item that got neither the express flag nor the
                    // courier flag.
                    if (goods.deliveryFlags.isEmpty()) {
                        goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_UNAVAILABLE)
                    }
                }

                DeliveryFiltersModel.Selection.POS -> {
                    when {
                        !goods.isProductAvailable() -> {
                            goods.deliveryFlags.add(Goods.DeliveryFlags.POS_UNAVAILABLE)
                        }

                        else -> {
                            goods.available?.online?.warehouseCodes?.let { codes ->
                                if (codes.any { locationRepository.getSearchHistory().contains(it) }) {
                                    goods.deliveryFlags.add(Goods.DeliveryFlags.POS_AVAILABLE)
                                }
                            }
                        }
                    }

                    // Covers an available item whose warehouse codes are null or match nothing. An
                    // unavailable item already holds POS_UNAVAILABLE.
                    if (goods.deliveryFlags.isEmpty()) {
                        goods.deliveryFlags.add(Goods.DeliveryFlags.POS_UNAVAILABLE)
                    }
                }

                DeliveryFiltersModel.Selection.SHOP -> {
                    // In-store needs the selected shop's id among the item's offline stores and
                    // isInstoreRestricted exactly false. This branch has no isProductAvailable
                    // check.
                    if (goods.available?.offline?.stores?.contains(deliveryFiltersModel.shopModel?.id) == true) {
                        if (goods.delivery?.isInstoreRestricted == false) {
                            goods.deliveryFlags.add(Goods.DeliveryFlags.STORE_INSTORE)
                        }
                    }

                    goods.available?.online?.warehouseCodes?.let { codes ->
                        if (codes.any { locationRepository.getSearchHistory().contains(it) }) {
                            goods.deliveryFlags.add(Goods.DeliveryFlags.STORE_PICKUP)
                        }
                    }

                    // An item can end with STORE_INSTORE, STORE_PICKUP, both, or only
                    // STORE_UNAVAILABLE.
                    if (goods.deliveryFlags.isEmpty()) {
                        goods.deliveryFlags.add(Goods.DeliveryFlags.STORE_UNAVAILABLE)
                    }
                }

                else -> { }
            }
        }
    }

    /**
     * Builds the flags from the segment strings the item lists. UNAVAILABLE is added only for a
     * null or empty segment list. A list with none of the matching values, such as only "instore"
     * under POS, leaves the set empty.
     */
    private fun fillDeliveryFlagsWithSegments(
        goodsList: List<Goods>,
        deliveryFiltersModel: DeliveryFiltersModel?
    ) {
        goodsList.forEach { goods ->
            goods.deliveryFlags = EnumSet.noneOf(Goods.DeliveryFlags::class.java)

            when (deliveryFiltersModel?.selection) {
                DeliveryFiltersModel.Selection.COURIER_ADDRESS -> {
                    when {
                        !goods.isProductAvailable() -> {
                            goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_UNAVAILABLE)
                        }

                        else -> {
                            // Here a "pickup" segment gives the express courier flag and a
                            // "courier" segment gives the plain courier flag. Both can be set
                            // together.
                            if (goods.segments?.contains(PICKUP) == true) {
                                goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
                            }

                            if (goods.segments?.contains(COURIER) == true) {
                                goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_COURIER)
                            }


                            if (goods.segments.isNullOrEmpty()) {
                                goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_UNAVAILABLE)
                            }
                        }
                    }
                }

                DeliveryFiltersModel.Selection.POS -> {
                    when {
                        !goods.isProductAvailable() -> {
                            goods.deliveryFlags.add(Goods.DeliveryFlags.POS_UNAVAILABLE)
                        }

                        else -> {
                            if (goods.segments?.contains(POS) == true) {
                                goods.deliveryFlags.add(Goods.DeliveryFlags.POS_AVAILABLE)
                            }


                            if (goods.segments.isNullOrEmpty()) {
                                goods.deliveryFlags.add(Goods.DeliveryFlags.POS_UNAVAILABLE)
                            }
                        }
                    }
                }

                // No availability check in the shop branch, so the result depends only on the
                // segments.
                DeliveryFiltersModel.Selection.SHOP -> {
                    if (goods.segments?.contains(INSTORE) == true) {
                        goods.deliveryFlags.add(Goods.DeliveryFlags.STORE_INSTORE)
                    }

                    if (goods.segments?.contains(PICKUP) == true) {
                        goods.deliveryFlags.add(Goods.DeliveryFlags.STORE_PICKUP)
                    }


                    if (goods.segments.isNullOrEmpty()) {
                        goods.deliveryFlags.add(Goods.DeliveryFlags.STORE_UNAVAILABLE)
                    }
                }

                else -> { }
            }
        }
    }

    /**
     * Used in express mode. With needFilterNotExpress, the flags follow the "instore" and
     * "courier" segments and fall back to REAL_EXPRESS_UNAVAILABLE. Otherwise every item gets one
     * flag taken from the filter's express mode.
     */
    private fun fillExpressFlags(
        goodsList: List<Goods>,
        expressFilterModel: ExpressFilterModel?,
        needFilterNotExpress: Boolean
    ) {
        goodsList.forEach { goods ->
            goods.deliveryFlags = EnumSet.noneOf(Goods.DeliveryFlags::class.java)

            if (needFilterNotExpress) {
                if (goods.segments?.contains(INSTORE) == true) {
                    goods.deliveryFlags.add(Goods.DeliveryFlags.REAL_EXPRESS_INSTORE)
                }
                if (goods.segments?.contains(COURIER) == true) {
                    goods.deliveryFlags.add(Goods.DeliveryFlags.REAL_EXPRESS_COURIER)
                }

                if (goods.deliveryFlags.isEmpty()) {
                    goods.deliveryFlags.add(Goods.DeliveryFlags.REAL_EXPRESS_UNAVAILABLE)
                }
            } else {
                // Only ExpressMode.INSTORE picks the in-store flag. A null model, a null mode or
                // any other mode gives REAL_EXPRESS_COURIER.
                val productType = when (expressFilterModel?.expressMode) {
                    ExpressMode.INSTORE -> Goods.DeliveryFlags.REAL_EXPRESS_INSTORE
                    else -> Goods.DeliveryFlags.REAL_EXPRESS_COURIER
                }

                goods.deliveryFlags.add(productType)
            }
        }
    }

    /**
     * Express takes priority. When express is true, deliveryFiltersModel is ignored; otherwise
     * expressFilterModel and needFilterNotExpress are ignored.
     */
    fun fillFlags(
        goodsList: List<Goods>,
        express: Boolean,
        expressFilterModel: ExpressFilterModel?,
        needFilterNotExpress: Boolean,
        deliveryFiltersModel: DeliveryFiltersModel?
    ) {
        if (express) {
            fillExpressFlags(goodsList, expressFilterModel, needFilterNotExpress)
        } else if (isFillDeliveryFlagsWithSegmentsAvailable) {
            fillDeliveryFlagsWithSegments(goodsList, deliveryFiltersModel)
        } else {
            fillDeliveryFlags(goodsList, deliveryFiltersModel)
        }
    }

    /**
     * Segment strings matched against the entries of Goods.segments.
     */
    private companion object {
        const val EXPRESS = "pickup"
        const val INSTORE = "instore"
        const val COURIER = "courier"
        const val POS = "pos"
        const val PICKUP = "pickup"
    }
}
