/*
 * Turns an unavailable-reason record for a cart into the title and subtitle shown to the user. The
 * record holds a delivery method string, a reason string and per-product reasons. On construction
 * the class resolves its string resources once and builds a two-level lookup: method key, then
 * reason key, then a short list of UnavailableReasonUiModel entries typed ORDER or PRODUCT.
 * getErrorModel remaps express-type methods onto COURIER, resolves UNAVAILABLE_PRODUCTS to the
 * first product's reason, takes the entry of the requested type or a default, and fills its
 * placeholders with a price, a maximum count or a goods count. getListOfErrors uses the same
 * lookup to group product ids by their PRODUCT subtitle.
 */
package ru.melvilor.dmbonus.ui.storesmap

import java.math.BigDecimal
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.cart.UnavailableReason
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Besides resManager, the only field is mapOfErrors, which is filled during construction. Every
 * string in that lookup is resolved once at that moment, and later calls reuse those texts.
 * Resources are read again on each call only in getDefaultError, getQuantityErrorModel and
 * getListOfErrors.
 */
class UnavailableReasonMapper(
    private val resManager: ResourceProvider
){

    /**
     * Registers the IN_STORE reasons: TOO_MANY_ITEMS, NO_WAREHOUSE, MIN_PRICE, NO_TARIFF,
     * OUT_OF_STOCK, DUPLICATED_PRODUCT_CODE, TOO_MANY_PARTITIONS and PERISHABLES. Any other reason
     * under IN_STORE misses the lookup. getErrorModel then falls back to getDefaultError, and
     * getListOfErrors collapses all goods into one group without a subtitle.
     */
    private fun addInStoreReasons(map: MutableMap<String, MutableMap<String, MutableList<UnavailableReasonUiModel>>>) {

        val methodKey = METHOD_IN_STORE
        // Has the same effect as getOrPut: an existing IN_STORE entry is reused. Running this
        // method twice on one map therefore appends a second copy to each list instead of
        // replacing it, and getErrorModel would still pick the earlier copy because it takes the
        // first match.
        val methodValue = map[methodKey] ?: mutableMapOf<String, MutableList<UnavailableReasonUiModel>>().also {
            map[methodKey] = it
        }

        val tooManyItemsKey = REASON_TOO_MANY_ITEMS
        val tooManyItemsErrorList : MutableList<UnavailableReasonUiModel> = methodValue.getOrPut(tooManyItemsKey) { mutableListOf() }

        // In this method each model is built first and then added to the list fetched just above
        // it; only after that is the next key's list fetched. So the model in noWarehouseError
        // becomes the TOO_MANY_ITEMS entry: the too-many-items title and subtitle, typed ORDER.
        val noWarehouseError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_too_many_items_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_too_many_items_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val noWarehouseKey = REASON_NO_WAREHOUSE
        tooManyItemsErrorList.add(noWarehouseError)
        val noWarehouseErrorList = methodValue.getOrPut(noWarehouseKey) { mutableListOf() }

        // Added to the NO_WAREHOUSE list two lines down, with the cant-make-order title and the
        // in-store no-warehouse subtitle, typed ORDER.
        val minPriceError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_make_order_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_no_warehouse_in_store_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val minPriceKey = REASON_MIN_PRICE
        noWarehouseErrorList.add(minPriceError)
        val minPricelist = methodValue.getOrPut(minPriceKey) { mutableListOf() }
        // MIN_PRICE holds one ORDER and one PRODUCT entry, so the same reason gives a price
        // message or a goods message depending on the type requested from getErrorModel.
        // formatErrorModel fills the ORDER entry with the minimum price and the PRODUCT entry with
        // the goods count.
        minPricelist.addAll(
            listOf(
                UnavailableReasonUiModel(
                    title = resManager.getString2(R.string.unavailable_reason_min_price_title),
                    subtitle = resManager.getString2(R.string.unavailable_reason_min_price_subtitle),
                    type = UnavailableReasonType.ORDER
                ),
                UnavailableReasonUiModel(
                    title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
                    subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_pickup_store_subtitle),
                    type = UnavailableReasonType.PRODUCT
                )
            )
        )

        val noTariffKey = REASON_NO_TARIFF
        val noTariffList : MutableList<UnavailableReasonUiModel> = methodValue.getOrPut(noTariffKey) { mutableListOf() }

        // Added to NO_TARIFF: the default title and subtitle, the same strings getDefaultError
        // returns for ORDER.
        val outOfStorageError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_default_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_default_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val outOfStockError = REASON_OUT_OF_STOCK
        noTariffList.add(outOfStorageError)
        val outOfStockList = methodValue.getOrPut(outOfStockError) { mutableListOf() }

        // Added to OUT_OF_STOCK below, with the in-store out-of-stock subtitle.
        val duplicatedProductError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_in_store_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val duplicatedProductCodeKey = REASON_DUPLICATED_PRODUCT_CODE
        outOfStockList.add(duplicatedProductError)
        val duplicatedProductCodeList = methodValue.getOrPut(duplicatedProductCodeKey) { mutableListOf() }

        // Added to DUPLICATED_PRODUCT_CODE with exactly the same resources as the OUT_OF_STOCK
        // entry. getListOfErrors groups goods by subtitle text, so under IN_STORE products with
        // either reason land in one group.
        val tooManyPartitionsError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_in_store_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val tooManyPartitionsKey = REASON_TOO_MANY_PARTITIONS
        duplicatedProductCodeList.add(tooManyPartitionsError)
        val tooManyPartitionsList : MutableList<UnavailableReasonUiModel> =
            methodValue.getOrPut(tooManyPartitionsKey) { mutableListOf() }

        // Added to TOO_MANY_PARTITIONS at the next add. The PERISHABLES list then receives its
        // single PRODUCT entry, which closes the IN_STORE set.
        val tooMayPartitionsError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_too_may_partitions_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val perishablesKey = REASON_PERISHABLES
        tooManyPartitionsList.add(tooMayPartitionsError)
        val perishablesList = methodValue.getOrPut(perishablesKey) { mutableListOf() }
        perishablesList.addAll(listOf(
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_perishables_in_store_subtitle),
                type = UnavailableReasonType.PRODUCT
            )
        ))

    }

    /**
     * Registers the PICKUP_STORE reasons with the same build-then-add-to-previous-list pattern as
     * the IN_STORE method. It covers the IN_STORE keys except PERISHABLES. It also adds
     * NO_SHIPMENT, NO_AVAILABLE_DELIVERY, EXPENSIVE, OVERWEIGHT, OVERSIZE, DONT_PICKUP,
     * BAD_WEATHER, DONT_DELIVER_ZOO, DONT_DELIVER_MARKETPLACE, DONT_DELIVER_ZERKALO and
     * DONT_DELIVER_FBS.
     */
    private fun addPickupStoreReasons(map: MutableMap<String, MutableMap<String, MutableList<UnavailableReasonUiModel>>>) {

        val methodKey = METHOD_PICKUP_STORE
        val methodValue = map[methodKey] ?: mutableMapOf<String, MutableList<UnavailableReasonUiModel>>().also {
            map[methodKey] = it
        }

        val noShipment = REASON_NO_SHIPMENT
        val noShipmentList : MutableList<UnavailableReasonUiModel> = methodValue.getOrPut(noShipment) { mutableListOf() }

        // Goes to NO_SHIPMENT. NO_SHIPMENT and NO_AVAILABLE_DELIVERY both use the too-many-orders
        // title and differ only in their subtitle.
        val noAvailableDelivery = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_too_many_orders_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_no_shipment_pickup_store_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val noAvailableDeliveryKey = REASON_NO_AVAILABLE_DELIVERY
        noShipmentList.add(noAvailableDelivery)
        val noAvailableDeliveryList = methodValue.getOrPut(noAvailableDeliveryKey) { mutableListOf() }

        val noWarehouseError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_too_many_orders_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_no_available_delivery_pickup_store_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val noWarehouseKey = REASON_NO_WAREHOUSE
        noAvailableDeliveryList.add(noWarehouseError)
        val noWarehouseList = methodValue.getOrPut(noWarehouseKey) { mutableListOf() }

        val minPriceError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_make_order_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_no_warehouse_pickup_store_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val minPriceKey = REASON_MIN_PRICE
        noWarehouseList.add(minPriceError)
        val minPricelist = methodValue.getOrPut(minPriceKey) { mutableListOf() }
        minPricelist.addAll(listOf(
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_min_price_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_min_price_subtitle),
                type = UnavailableReasonType.ORDER
            ),
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_pickup_store_subtitle),
                type = UnavailableReasonType.PRODUCT
            )
        ))

        // EXPENSIVE has no branch in formatErrorModel, so its entry is returned exactly as it is
        // resolved here.
        val expensiveKey = REASON_EXPENSIVE
        val expensiveList = methodValue.getOrPut(expensiveKey) { mutableListOf() }

        // The value in tooManyItemsError is added to EXPENSIVE. The value in overweightErrorTop
        // goes to TOO_MANY_ITEMS, whose subtitle formatErrorModel later fills with maxCount.
        val tooManyItemsError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_expensive_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_expensive_pickup_store_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val tooManyItemsKey = REASON_TOO_MANY_ITEMS
        expensiveList.add(tooManyItemsError)
        val tooManyItemsErrorList = methodValue.getOrPut(tooManyItemsKey) { mutableListOf() }

        val overweightErrorTop = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_too_many_items_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_too_many_items_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val overweightKey = REASON_OVERWEIGHT
        tooManyItemsErrorList.add(overweightErrorTop)
        val overweightList = methodValue.getOrPut(overweightKey) { mutableListOf() }
        // OVERWEIGHT holds an ORDER entry and a PRODUCT entry. In formatErrorModel both pass
        // through getQuantityErrorModel, which formats only the title, using the goods count.
        overweightList.addAll(listOf(
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_overweight_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_overweight_pickup_store_subtitle),
                type = UnavailableReasonType.ORDER
            ),
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_overweight_product_pickup_store_subtitle),
                type = UnavailableReasonType.PRODUCT
            )
        ))

        val oversizeErrorList = REASON_OVERSIZE
        val oversizeErrorListList : MutableList<UnavailableReasonUiModel> = methodValue.getOrPut(oversizeErrorList) { mutableListOf() }
        // Under PICKUP_STORE, OVERSIZE uses a store-specific ORDER title. PICKUP_POINT and COURIER
        // instead share the generic oversize title.
        oversizeErrorListList.addAll(listOf(
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_oversize_pickup_store_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_oversize_pickup_store_subtitle),
                type = UnavailableReasonType.ORDER
            ),
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_oversize_product_pickup_store_subtitle),
                type = UnavailableReasonType.PRODUCT
            )
        ))

        // From here to the end, each reason after NO_TARIFF gets a single PRODUCT entry with the
        // cant-get-goods title. Each model is still built before the add that targets the list
        // fetched just above it.
        val noTariffKey = REASON_NO_TARIFF
        val noTariffList = methodValue.getOrPut(noTariffKey) { mutableListOf() }

        val outOfStorageError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_default_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_default_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val outOfStockError = REASON_OUT_OF_STOCK
        noTariffList.add(outOfStorageError)
        // OUT_OF_STOCK, DUPLICATED_PRODUCT_CODE and the MIN_PRICE PRODUCT entry all use the
        // pickup-store out-of-stock subtitle here, so getListOfErrors groups goods with those
        // reasons together under PICKUP_STORE.
        val outOfStockList = methodValue.getOrPut(outOfStockError) { mutableListOf() }

        val duplicatedProductError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_pickup_store_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val duplicatedProductCodeKey = REASON_DUPLICATED_PRODUCT_CODE
        outOfStockList.add(duplicatedProductError)
        val duplicatedProductCodeList = methodValue.getOrPut(duplicatedProductCodeKey) { mutableListOf() }

        val tooManyPartitionsError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_pickup_store_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val tooManyPartitionsKey = REASON_TOO_MANY_PARTITIONS
        duplicatedProductCodeList.add(tooManyPartitionsError)
        val tooManyPartitionsList = methodValue.getOrPut(tooManyPartitionsKey) { mutableListOf() }

        // The value in dontPickupErrorBottom is the TOO_MANY_PARTITIONS entry. The chain then
        // gives DONT_PICKUP, BAD_WEATHER, DONT_DELIVER_ZOO, DONT_DELIVER_MARKETPLACE and
        // DONT_DELIVER_ZERKALO each the pickup-store subtitle for that same reason.
        // DONT_DELIVER_FBS gets its own entry through addAll at the end.
        val dontPickupErrorBottom = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_too_may_partitions_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val dontPickupKey = REASON_DONT_PICKUP
        tooManyPartitionsList.add(dontPickupErrorBottom)
        val dontPickupList = methodValue.getOrPut(dontPickupKey) { mutableListOf() }

        val badWeatherErrorBottom = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_dont_pickup_pickup_store_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val badWeatherKey = REASON_BAD_WEATHER
        dontPickupList.add(badWeatherErrorBottom)
        val badWeatherList = methodValue.getOrPut(badWeatherKey) { mutableListOf() }

        val dontDeliverZooErrorBottom = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_bad_weather_pickup_store_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val dontDeliverZooKey = REASON_DONT_DELIVER_ZOO
        badWeatherList.add(dontDeliverZooErrorBottom)
        val dontDeliverZooList = methodValue.getOrPut(dontDeliverZooKey) { mutableListOf() }

        val dontDeliverMarketplaceBottom = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_dont_deliver_zoo_pickup_store_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val dontDeliverMarketplaceKey = REASON_DONT_DELIVER_MARKETPLACE
        dontDeliverZooList.add(dontDeliverMarketplaceBottom)
        val dontDeliverMarketplaceList = methodValue.getOrPut(dontDeliverMarketplaceKey) { mutableListOf() }

        val dontDeliverZerkaloBottom = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_dont_deliver_marketplace_pickup_store_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val dontDeliverZerkaloKey = REASON_DONT_DELIVER_ZERKALO
        dontDeliverMarketplaceList.add(dontDeliverZerkaloBottom)
        val dontDeliverZerkaloList = methodValue.getOrPut(dontDeliverZerkaloKey) { mutableListOf() }

        val dontDeliverFbsBottom = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_dont_deliver_zerkalo_pickup_store_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val dontDeliverFbsKey = REASON_DONT_DELIVER_FBS
        dontDeliverZerkaloList.add(dontDeliverFbsBottom)
        val dontDeliverFbsList = methodValue.getOrPut(dontDeliverFbsKey) { mutableListOf() }
        // Only PICKUP_STORE registers DONT_DELIVER_FBS; under any other method that reason finds
        // no entry and falls back to the default.
        dontDeliverFbsList.addAll(
            listOf(
                UnavailableReasonUiModel(
                    title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
                    subtitle = resManager.getString2(R.string.unavailable_reason_dont_deliver_fbs_subtitle),
                    type = UnavailableReasonType.PRODUCT
                )
            )
        )
    }

    /**
     * Registers the PICKUP_POINT reasons. Each add is written inline right after the next key's
     * constant is named, so each model still lands in the list fetched just before it. The set
     * matches PICKUP_STORE, except that DONT_DELIVER_FBS is absent and LESS_THAN_MIN_WEIGHT is
     * added; no other method registers LESS_THAN_MIN_WEIGHT.
     */
    private fun addPickupPointReasons(map: MutableMap<String, MutableMap<String, MutableList<UnavailableReasonUiModel>>>) {
        val methodKey = METHOD_PICKUP_POINT
        val methodValue = map[methodKey] ?: mutableMapOf<String, MutableList<UnavailableReasonUiModel>>().also {
            map[methodKey] = it
        }

        val noShipment = REASON_NO_SHIPMENT
        val noShipmentList = methodValue.getOrPut(noShipment) { mutableListOf() }

        val noAvailableDelivery = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_too_many_orders_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_no_shipment_pickup_point_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val noAvailableDeliveryKey = REASON_NO_AVAILABLE_DELIVERY
        noShipmentList.add(noAvailableDelivery)
        val noAvailableDeliveryList = methodValue.getOrPut(noAvailableDeliveryKey) { mutableListOf() }

        val expensiveKey = REASON_EXPENSIVE
        // This NO_AVAILABLE_DELIVERY entry is added before the EXPENSIVE list is fetched. The
        // constant named on the line above is used only for that later fetch.
        noAvailableDeliveryList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_too_many_orders_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_no_available_delivery_pickup_point_subtitle),
            type = UnavailableReasonType.ORDER
        ))
        val expensiveList = methodValue.getOrPut(expensiveKey) { mutableListOf() }

        val overweightKey = REASON_OVERWEIGHT
        expensiveList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_expensive_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_expensive_pickup_point_subtitle),
            type = UnavailableReasonType.ORDER
        ))
        val overweightList = methodValue.getOrPut(overweightKey) { mutableListOf() }
        overweightList.addAll(listOf(
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_overweight_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_overweight_pickup_point_subtitle),
                type = UnavailableReasonType.ORDER
            ),
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_overweight_product_pickup_point_subtitle),
                type = UnavailableReasonType.PRODUCT
            )
        ))
        val oversizeErrorList = REASON_OVERSIZE
        val oversizeErrorListList = methodValue.getOrPut(oversizeErrorList) { mutableListOf() }
        oversizeErrorListList.addAll(listOf(
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_oversize_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_oversize_pickup_point_subtitle),
                type = UnavailableReasonType.ORDER
            ),
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_oversize_product_pickup_store_subtitle),
                type = UnavailableReasonType.PRODUCT
            )
        ))
        val noWarehouseKey = REASON_NO_WAREHOUSE
        val noWarehouseList = methodValue.getOrPut(noWarehouseKey) { mutableListOf() }

        val minPriceKey = REASON_MIN_PRICE
        noWarehouseList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_make_order_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_no_warehouse_pickup_point_subtitle),
            type = UnavailableReasonType.ORDER
        ))
        val minPricelist = methodValue.getOrPut(minPriceKey) { mutableListOf() }
        minPricelist.addAll(listOf(
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_min_price_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_min_price_subtitle),
                type = UnavailableReasonType.ORDER
            ),
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_pickup_store_subtitle),
                type = UnavailableReasonType.PRODUCT
            )
        ))

        val tooManyItemsKey = REASON_TOO_MANY_ITEMS
        val tooManyItemsList = methodValue.getOrPut(tooManyItemsKey) { mutableListOf() }

        val noTariffKey = REASON_NO_TARIFF
        tooManyItemsList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_too_many_items_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_too_many_items_subtitle),
            type = UnavailableReasonType.ORDER
        ))
        val noTariffList = methodValue.getOrPut(noTariffKey) { mutableListOf() }

        val outOfStockKey =  REASON_OUT_OF_STOCK
        noTariffList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_default_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_default_subtitle),
            type = UnavailableReasonType.ORDER
        ))
        val outOfStockList = methodValue.getOrPut(outOfStockKey) { mutableListOf() }

        val duplicatedProductErrorBottom = REASON_DUPLICATED_PRODUCT_CODE
        // Under PICKUP_POINT, OUT_OF_STOCK and DUPLICATED_PRODUCT_CODE share the pickup-point
        // out-of-stock subtitle, so getListOfErrors groups their goods together.
        outOfStockList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_pickup_point_subtitle),
            type = UnavailableReasonType.PRODUCT
        ))
        val duplicatedProductErrorBottomList = methodValue.getOrPut(duplicatedProductErrorBottom) { mutableListOf() }

        val tooManyPartitionsErrorBottom = REASON_TOO_MANY_PARTITIONS
        duplicatedProductErrorBottomList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_pickup_point_subtitle),
            type = UnavailableReasonType.PRODUCT
        ))
        val tooManyPartitionsErrorBottomList = methodValue.getOrPut(tooManyPartitionsErrorBottom) { mutableListOf() }

        val dontPickupErrorBottom = REASON_DONT_PICKUP
        tooManyPartitionsErrorBottomList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_too_may_partitions_subtitle),
            type = UnavailableReasonType.PRODUCT
        ))
        val dontPickupErrorBottomList = methodValue.getOrPut(dontPickupErrorBottom) { mutableListOf() }

        val badWeatherErrorBottom = REASON_BAD_WEATHER
        dontPickupErrorBottomList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_dont_pickup_pickup_point_subtitle),
            type = UnavailableReasonType.PRODUCT
        ))
        val badWeatherErrorBottomList = methodValue.getOrPut(badWeatherErrorBottom) { mutableListOf() }

        val dontDeliverZooErrorBottom = REASON_DONT_DELIVER_ZOO
        // BAD_WEATHER here uses the generic bad-weather subtitle, the same one COURIER uses,
        // rather than a pickup-point-specific resource.
        badWeatherErrorBottomList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_bad_weather_subtitle),
            type = UnavailableReasonType.PRODUCT
        ))
        val dontDeliverZooErrorBottomList = methodValue.getOrPut(dontDeliverZooErrorBottom) { mutableListOf() }

        val dontDeliverMarketplaceErrorBottom =  REASON_DONT_DELIVER_MARKETPLACE
        dontDeliverZooErrorBottomList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_dont_deliver_zoo_pickup_point_subtitle),
            type = UnavailableReasonType.PRODUCT
        ))
        val dontDeliverMarketplaceErrorBottomList = methodValue.getOrPut(dontDeliverMarketplaceErrorBottom) { mutableListOf() }

        val dontDeliverZerkaloErrorBottom = REASON_DONT_DELIVER_ZERKALO
        dontDeliverMarketplaceErrorBottomList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_dont_deliver_marketplace_pickup_point_subtitle),
            type = UnavailableReasonType.PRODUCT
        ))
        val dontDeliverZerkaloErrorBottomList = methodValue.getOrPut(dontDeliverZerkaloErrorBottom) { mutableListOf() }
        dontDeliverZerkaloErrorBottomList.add(
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_dont_deliver_zerkalo_pickup_point_subtitle),
                type = UnavailableReasonType.PRODUCT
            )
        )

        // LESS_THAN_MIN_WEIGHT has no branch in formatErrorModel, so its ORDER entry is shown as
        // resolved. A PRODUCT request for it finds no match and falls back to getDefaultError.
        val lessThanMinWeight = methodValue.getOrPut(LESS_THAN_MIN_WEIGHT) { mutableListOf() }
        lessThanMinWeight.addAll(listOf(
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_less_than_min_weight_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_less_than_min_weight_subtitle),
                type = UnavailableReasonType.ORDER
            )
        ))
    }

    /**
     * Registers the COURIER reasons. Through changeMethodKeyIfNeed they also serve SUPER_EXPRESS,
     * EXPRESS, LAST_MILE and NEXT_DAY. Here each model is added to the list fetched on the line
     * just before the add, so each entry sits under the key named beside it, and every list holds
     * exactly one entry.
     */
    private fun addCourierReasons(map: MutableMap<String, MutableMap<String, MutableList<UnavailableReasonUiModel>>>) {
        val methodKey = METHOD_COURIER
        val methodValue = map[methodKey] ?: mutableMapOf<String, MutableList<UnavailableReasonUiModel>>().also {
            map[methodKey] = it
        }

        val sc_no_slots_error_first_line = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_sc_no_slots_courier_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_sc_no_slots_courier_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val scNoSlotsKey = REASON_SC_NO_SLOTS
        val scNoSlotsList = methodValue.getOrPut(scNoSlotsKey) { mutableListOf() }
        scNoSlotsList.add(sc_no_slots_error_first_line)

        val expensive_error = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_expensive_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_expensive_courier_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val expensiveKey = REASON_EXPENSIVE
        val expensiveList = methodValue.getOrPut(expensiveKey) { mutableListOf() }
        expensiveList.add(expensive_error)

        val too_many_items_error = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_too_many_items_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_too_many_items_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val tooManyItemsKey = REASON_TOO_MANY_ITEMS
        val tooManyItemsList = methodValue.getOrPut(tooManyItemsKey) { mutableListOf() }
        tooManyItemsList.add(too_many_items_error)

        // Under COURIER, OVERWEIGHT and OVERSIZE have only an ORDER entry. A PRODUCT request for
        // them takes the default PRODUCT model, whose title then goes through
        // getQuantityErrorModel once more.
        val overLimitOfItemsKey = REASON_OVERWEIGHT
        val overweightList = methodValue.getOrPut(overLimitOfItemsKey) { mutableListOf() }
        overweightList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_overweight_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_overweight_courier_subtitle),
            type = UnavailableReasonType.ORDER
        ))

        val overweightOvesizeKey = REASON_OVERSIZE
        val overweightOvesizeList = methodValue.getOrPut(overweightOvesizeKey) { mutableListOf() }
        overweightOvesizeList.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_oversize_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_oversize_courier_subtitle),
            type = UnavailableReasonType.ORDER
        ))

        val no_delivery_zone_error_first_line = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_no_delivery_zone_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_no_delivery_zone_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val noDeliveryZoneKey = REASON_NO_DELIVERY_ZONE
        val noDeliveryZoneList = methodValue.getOrPut(noDeliveryZoneKey) { mutableListOf() }
        noDeliveryZoneList.add(no_delivery_zone_error_first_line)

        val no_warehouse_error_first_line = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_no_warehouse_courier_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_no_warehouse_courier_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val noWarehouseKey = REASON_NO_WAREHOUSE
        val noWarehouseList = methodValue.getOrPut(noWarehouseKey) { mutableListOf() }
        noWarehouseList.add(no_warehouse_error_first_line)

        val minPriceKey = REASON_MIN_PRICE
        // Under COURIER, MIN_PRICE has only a PRODUCT entry. For an ORDER request getErrorModel
        // therefore takes the default ORDER model, and formatErrorModel still applies the
        // MIN_PRICE branch to the default title and subtitle.
        val minPricelist = methodValue.getOrPut(minPriceKey) { mutableListOf() }
        minPricelist.add(UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_courier_subtitle),
            type = UnavailableReasonType.PRODUCT
        ))

        // Under COURIER, NO_TARIFF reuses the no-delivery-zone title and subtitle, so both reasons
        // read the same to the user.
        val noTariffError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_no_delivery_zone_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_no_delivery_zone_subtitle),
            type = UnavailableReasonType.ORDER
        )
        val noTariffKey = REASON_NO_TARIFF
        val noTariffList = methodValue.getOrPut(noTariffKey) { mutableListOf() }
        noTariffList.add(noTariffError)

        val outOfStockError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_courier_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val outOfStockKey = REASON_OUT_OF_STOCK
        val outOfStockList = methodValue.getOrPut(outOfStockKey) { mutableListOf() }
        outOfStockList.add(outOfStockError)

        // OUT_OF_STOCK, DUPLICATED_PRODUCT_CODE and the MIN_PRICE entry share the courier
        // out-of-stock subtitle, so getListOfErrors puts goods with any of these reasons into one
        // group.
        val duplicatedProductError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_out_of_stock_courier_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val duplicatedProductCodeKey = REASON_DUPLICATED_PRODUCT_CODE
        val duplicatedProductCodeList = methodValue.getOrPut(duplicatedProductCodeKey) { mutableListOf() }
        duplicatedProductCodeList.add(duplicatedProductError)

        val tooManyPartitionsError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_too_may_partitions_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val tooManyPartitionsKey = REASON_TOO_MANY_PARTITIONS
        val tooManyPartitionsList = methodValue.getOrPut(tooManyPartitionsKey) { mutableListOf() }
        tooManyPartitionsList.add(tooManyPartitionsError)

        val badWeatherError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_bad_weather_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val badWeatherKey = REASON_BAD_WEATHER
        val badWeatherList = methodValue.getOrPut(badWeatherKey) { mutableListOf() }
        badWeatherList.add(badWeatherError)

        val dontDeliverZooError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_dont_deliver_zoo_courier_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val dontDeliverZooKey = REASON_DONT_DELIVER_ZOO
        val dontDeliverZooList = methodValue.getOrPut(dontDeliverZooKey) { mutableListOf() }
        dontDeliverZooList.add(dontDeliverZooError)

        // DONT_DELIVER_MARKETPLACE and DONT_DELIVER_ZERKALO share the cant-deliver-goods subtitle,
        // so they also group together in getListOfErrors.
        val dontDeliverMarketplaceError = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_cant_deliver_goods_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val dontDeliverMarketplaceKey = REASON_DONT_DELIVER_MARKETPLACE
        val dontDeliverMarketplaceList = methodValue.getOrPut(dontDeliverMarketplaceKey) { mutableListOf() }
        dontDeliverMarketplaceList.add(dontDeliverMarketplaceError)

        val dont_deliver_zerkalo_error = UnavailableReasonUiModel(
            title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
            subtitle = resManager.getString2(R.string.unavailable_reason_cant_deliver_goods_subtitle),
            type = UnavailableReasonType.PRODUCT
        )
        val dontDeliverZerkaloKey = REASON_DONT_DELIVER_ZERKALO
        val dontDeliverZerkaloList = methodValue.getOrPut(dontDeliverZerkaloKey) { mutableListOf() }
        dontDeliverZerkaloList.add(dont_deliver_zerkalo_error)

        // Only IN_STORE and COURIER register PERISHABLES; under either pickup method that reason
        // falls back to the default.
        val perishablesKey = REASON_PERISHABLES
        val perishablesList = methodValue.getOrPut(perishablesKey) { mutableListOf() }
        perishablesList.addAll(listOf(
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_perishables_in_store_subtitle),
                type = UnavailableReasonType.PRODUCT
            )
        ))
    }

    /**
     * Returns one model of the requested type for a reason record. Example: method EXPRESS, reason
     * UNAVAILABLE_PRODUCTS with a first product marked OUT_OF_STOCK, type PRODUCT,
     * unavailableGoodsCount 3. The method becomes COURIER and the reason becomes OUT_OF_STOCK. The
     * lookup yields the courier out-of-stock PRODUCT entry, and its title is formatted with the
     * plural text for 3. With ORDER, that list has no ORDER entry, so the default ORDER model is
     * used and passes through the same count formatting.
     */
    fun getErrorModel(
        unavailableReason: UnavailableReason?,
        unavailableGoodsCount: Int? = null,
        minOrderPrice: BigDecimal? = null,
        requiredReasonType: UnavailableReasonType
    ) : UnavailableReasonUiModel {
        // A null reason skips the remapping and the formatting below, so only what getDefaultError
        // itself fills is filled.
        if (unavailableReason == null) return getDefaultError(requiredReasonType, unavailableGoodsCount)

        val methodKey = changeMethodKeyIfNeed(unavailableReason.method)
        val reasonKey = changeReasonKeyIfNeed(unavailableReason)

        // This is null when the method is null or unknown, or when the reason key is null, for
        // example an UNAVAILABLE_PRODUCTS record with no products; every such case reaches the
        // default on the next line.
        val reasons = mapOfErrors[methodKey]?.get(reasonKey)
        // Every list holds at most one entry of each type, so the first match is the only one.
        // When none matches, the default of the requested type is used.
        val title : UnavailableReasonUiModel = (reasons?.firstOrNull { it.type == requiredReasonType }) ?: getDefaultError(requiredReasonType, unavailableGoodsCount)
        val title2: UnavailableReasonUiModel  = if (title.type != requiredReasonType) getDefaultError(requiredReasonType, unavailableGoodsCount) else title

        // maxCount is read through a safe call on additionalReasonInfo and is null when that info
        // is absent; only the TOO_MANY_ITEMS branch uses it.
        val result = formatErrorModel(title2,
            reasonKey,
            unavailableGoodsCount,
            minOrderPrice,
            unavailableReason.additionalReasonInfo?.maxCount,
            requiredReasonType
        )

        return result
    }

    /**
     * Fallback when no entry of the requested type exists. The ORDER version is the fixed default
     * text. The PRODUCT version puts a plural goods-count phrase into the cant-get-goods title and
     * leaves the subtitle empty.
     */
    private fun getDefaultError(requiredReasonType: UnavailableReasonType, unavailableGoodsCount: Int?): UnavailableReasonUiModel {
        return if (requiredReasonType == UnavailableReasonType.ORDER) {
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_default_title),
                subtitle = resManager.getString2(R.string.unavailable_reason_default_subtitle),
                type = UnavailableReasonType.ORDER
            )
        } else {
            // The count, passed through orZeroInt, is given twice: once to choose the plural form
            // and once as the value inserted into it.
            val quantityString = resManager.getQuantityString(ru.melvilor.dmbonus.zoo.R.plurals.basket_delivery_goods_count_noall, orZeroInt(unavailableGoodsCount), orZeroInt(unavailableGoodsCount))
            UnavailableReasonUiModel(
                title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title).format(quantityString),
                subtitle = "",
                type = UnavailableReasonType.PRODUCT
            )
        }
    }

    // экспресс-способы доставки используют причины курьерской доставки
    private fun changeMethodKeyIfNeed(currentMethod: String?): String? {
        // Any other value, null included, is returned unchanged, so an unknown or null method
        // misses mapOfErrors and leads to the default.
        return if(
            currentMethod == (METHOD_SUPER_EXPRESS) ||
            currentMethod == (METHOD_EXPRESS) ||
            currentMethod == (METHOD_LAST_MILE) ||
            currentMethod == (METHOD_NEXT_DAY)) {
            METHOD_COURIER
        } else {
            currentMethod
        }
    }

    /**
     * No list is registered under UNAVAILABLE_PRODUCTS, so for that value the first product's
     * reason is used as the key instead; the reasons of later products do not affect
     * getErrorModel.
     */
    private fun changeReasonKeyIfNeed(data: UnavailableReason): String? {

        return if (data.reason == REASON_UNAVAILABLE_PRODUCTS) {
            // An empty product list gives null, which sends getErrorModel to the default and makes
            // formatErrorModel return that model untouched.
            data.products.firstOrNull()?.reason
        } else {
            data.reason
        }
    }

    /**
     * Fills placeholders according to the resolved reason key, not the stored model. A default
     * model that stands in for a missing entry is therefore formatted by the same branch the real
     * entry would have taken.
     */
    private fun formatErrorModel(
        errorModel: UnavailableReasonUiModel,
        currentReason: String?,
        unavailableGoodsCount: Int?,
        minOrderPrice: BigDecimal?,
        maxCount: String?,
        type: UnavailableReasonType
    ): UnavailableReasonUiModel {
        if (currentReason == null) return errorModel

        return when (currentReason) {
            // For ORDER, the price is inserted as minOrderPrice.toString() into both title and
            // subtitle. The PRODUCT entry of MIN_PRICE gets the goods count instead.
            REASON_MIN_PRICE -> {
                if (type == UnavailableReasonType.ORDER)
                    errorModel.copy(
                        title = errorModel.title.format(minOrderPrice.toString()),
                        subtitle = errorModel.subtitle.format(minOrderPrice.toString())
                    )
                else {
                    getQuantityErrorModel(errorModel, unavailableGoodsCount)
                }
            }
            REASON_TOO_MANY_ITEMS -> {
                // Only the subtitle is formatted here, with maxCount, the string taken from
                // additionalReasonInfo.
                errorModel.copy(
                    subtitle = errorModel.subtitle.format(maxCount)
                )
            }

            // Every model under these keys, ORDER ones included, has its title formatted with the
            // goods count. A title without a placeholder comes back unchanged, because
            // String.format ignores extra arguments.
            REASON_OVERWEIGHT,
            REASON_OVERSIZE,
            REASON_OUT_OF_STOCK,
            REASON_TOO_MANY_PARTITIONS,
            REASON_BAD_WEATHER,
            REASON_PERISHABLES,
            REASON_DUPLICATED_PRODUCT_CODE,
            REASON_DONT_PICKUP,
            REASON_DONT_DELIVER_ZOO,
            REASON_DONT_DELIVER_FBS,
            REASON_DONT_DELIVER_ZERKALO,
            REASON_DONT_DELIVER_MARKETPLACE -> {
                getQuantityErrorModel(errorModel, unavailableGoodsCount)
            }
            else -> errorModel
        }
    }

    /**
     * Formats only the title, with the plural goods-count phrase, giving the count both as
     * quantity and as value. With a null count the model is returned as is.
     */
    private fun getQuantityErrorModel(
        errorModel: UnavailableReasonUiModel,
        unavailableGoodsCount: Int?
    ): UnavailableReasonUiModel {
        unavailableGoodsCount?.let {
            return errorModel.copy(
                title = errorModel.title.format(resManager.getQuantityString(ru.melvilor.dmbonus.zoo.R.plurals.basket_delivery_goods_count_noall, unavailableGoodsCount, unavailableGoodsCount))
            )
        }
        return errorModel
    }

    /**
     * Builds the list view for unavailable goods: one shared title carrying the goods count, plus
     * product ids grouped under the PRODUCT subtitle that each product's reason maps to.
     */
    fun getListOfErrors(
        unavailableReason: UnavailableReason,
        unavailableGoodsList: UnavailableGoodsListInfo
    ): UnavailableReasonListUiModel {
        // The method gets the same express-to-courier remap as in getErrorModel, so
        // SUPER_EXPRESS, EXPRESS, LAST_MILE and NEXT_DAY read the COURIER entry.
        val methodKey = changeMethodKeyIfNeed(unavailableReason.method)
        val goodsInfo = unavailableReason.products

        // mutableMapOf keeps insertion order, so groups appear in the order in which their first
        // product was met. The key is nullable because a product whose method or reason has no
        // PRODUCT entry has no subtitle.
        val reasons = mutableMapOf<String?, MutableList<String>>()
        goodsInfo.forEach {
            // isTop is the subtitle text of the first PRODUCT entry for this product's reason, or
            // null. Example under COURIER: products A with OUT_OF_STOCK, B with BAD_WEATHER and C
            // with DUPLICATED_PRODUCT_CODE give two groups. One is the out-of-stock subtitle
            // holding A and C, the other is the bad-weather subtitle holding B.
            val isTop = mapOfErrors[methodKey]
                ?.get(it.reason)
                ?.firstOrNull { it.type == UnavailableReasonType.PRODUCT }
                ?.subtitle
            // A product with a null id is recorded as an empty string, so it still counts within
            // its group.
            reasons[isTop] = (reasons[isTop] ?: mutableListOf()).apply { this.add(it.id.orEmpty()) }
        }
        // если причина известна не для всех товаров, показываем все товары одним списком без подзаголовка
        val finalReasons = if (reasons.keys.contains(null) || unavailableGoodsList.idList.size != unavailableReason.products.size) mapOf(null to unavailableGoodsList.idList) else reasons

        // The count comes from unavailableGoodsList, not from the number of products in the
        // record, and is passed both to choose the plural form and as its value.
        val title = resManager.getString2(R.string.unavailable_reason_cant_get_goods_title).format(resManager.getQuantityString(ru.melvilor.dmbonus.zoo.R.plurals.basket_delivery_goods_count_noall, unavailableGoodsList.unavailableGoodsCount, unavailableGoodsList.unavailableGoodsCount))

        // The null key, which is present whenever the single fallback group is used, becomes an
        // empty subtitle.
        return UnavailableReasonListUiModel(
            title = title,
            subtitles = finalReasons.mapKeys { it.key.orEmpty() }
        )
    }

    /**
     * Each add method fetches or creates its own method entry, so the four calls do not depend on
     * their order. Each must run only once per map, because a second run would append duplicate
     * entries.
     */
    private fun generateErrorMap(): Map<String, Map<String, List<UnavailableReasonUiModel>>> {
        val methodMap = mutableMapOf<String, MutableMap<String, MutableList<UnavailableReasonUiModel>>>()
        addInStoreReasons(methodMap)
        addPickupStoreReasons(methodMap)
        addPickupPointReasons(methodMap)
        addCourierReasons(methodMap)
        // toMap copies only the outer map. The inner maps and lists are the same mutable objects,
        // now exposed through read-only types.
        return methodMap.toMap()
    }

    /**
     * Initialized while the constructor runs, after resManager is set. Any field the add methods
     * read must be declared above this line, or it would still be unset when they run.
     */
    private val mapOfErrors: Map<String, Map<String, List<UnavailableReasonUiModel>>> = generateErrorMap()


    /**
     * Method keys are compared with UnavailableReason.method. Reason keys are compared with both
     * the record-level reason and the per-product reason strings.
     */
    companion object {
        
        // COURIER, IN_STORE, PICKUP_POINT and PICKUP_STORE have their own entries in mapOfErrors.
        // The other four method keys are only remapped onto COURIER.
        private const val METHOD_COURIER = "COURIER"
        private const val METHOD_IN_STORE = "IN_STORE"
        private const val METHOD_PICKUP_POINT = "PICKUP_POINT"
        private const val METHOD_PICKUP_STORE = "PICKUP_STORE"
        private const val METHOD_SUPER_EXPRESS = "SUPER_EXPRESS"
        private const val METHOD_EXPRESS = "EXPRESS"
        private const val METHOD_NEXT_DAY = "NEXT_DAY"
        private const val METHOD_LAST_MILE = "LAST_MILE"

        // REASON_UNAVAILABLE_PRODUCTS, REASON_MIN_PRICE and LESS_THAN_MIN_WEIGHT are public; the
        // other constants are private and used only inside this class.
        const val REASON_UNAVAILABLE_PRODUCTS = "UNAVAILABLE_PRODUCTS"
        private const val REASON_TOO_MANY_PARTITIONS = "TOO_MANY_PARTITIONS"
        private const val REASON_NO_TARIFF = "NO_TARIFF"
        private const val REASON_NO_DELIVERY_ZONE = "NO_DELIVERY_ZONE"
        private const val REASON_SC_NO_SLOTS = "SC_NO_SLOTS"
        private const val REASON_NO_AVAILABLE_DELIVERY = "NO_AVAILABLE_DELIVERY"
        private const val REASON_NO_SHIPMENT = "NO_SHIPMENT"
        const val REASON_MIN_PRICE = "MIN_PRICE"
        private const val REASON_OVERWEIGHT = "OVERWEIGHT"
        private const val REASON_TOO_MANY_ITEMS = "TOO_MANY_ITEMS"
        private const val REASON_OVERSIZE = "OVERSIZE"
        private const val REASON_NO_WAREHOUSE = "NO_WAREHOUSE"
        private const val REASON_OUT_OF_STOCK = "OUT_OF_STOCK"
        private const val REASON_EXPENSIVE = "EXPENSIVE"
        private const val REASON_DUPLICATED_PRODUCT_CODE = "DUPLICATED_PRODUCT_CODE"
        private const val REASON_BAD_WEATHER = "BAD_WEATHER"
        private const val REASON_DONT_DELIVER_ZOO = "DONT_DELIVER_ZOO"
        private const val REASON_DONT_DELIVER_MARKETPLACE = "DONT_DELIVER_MARKETPLACE"
        private const val REASON_DONT_DELIVER_ZERKALO = "DONT_DELIVER_ZERKALO"
        private const val REASON_PERISHABLES = "PERISHABLES"
        private const val REASON_DONT_PICKUP = "DONT_PICKUP"
        private const val REASON_DONT_DELIVER_FBS = "DONT_DELIVER_FBS"
        const val LESS_THAN_MIN_WEIGHT = "LESS_THAN_MIN_WEIGHT"
    }
}
