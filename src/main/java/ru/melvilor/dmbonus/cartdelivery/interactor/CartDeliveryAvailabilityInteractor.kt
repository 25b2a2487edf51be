/*
 * Builds everything the delivery map needs from one delivery calculation: it loads options for the
 * given points and region once, then derives every output from that single response. Stores are
 * converted to map models, and their codes are sorted into today, all and none sets. Each store
 * code is also mapped to a DeliveryAvailability carrying product images, full and short texts and
 * a typed status. The texts come from the formatter's resource manager and its date and price
 * helpers, and everything is returned as one LoadResult.
 */
package ru.melvilor.dmbonus.cartdelivery.interactor

import ru.melvilor.dmbonus.cartdelivery.api.interactor.LoadResult
import ru.melvilor.dmbonus.domain.basket.DeliveryTextFormatter
import ru.melvilor.dmbonus.domain.cart.CartDeliveryCalculationHolder
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryAvailability as DeliveryAvailability2
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryCalculationModel
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.shops.map.MapStoreProductsAvailability
import ru.melvilor.dmbonus.domain.shops.map.StoreFilterCoordinator
import ru.melvilor.dmbonus.domain.shops.map.StoreMapper
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.zoo.R

class CartDeliveryAvailabilityInteractor(
    private val mapStoreModelMapper: StoreMapper,
    private val getCartDeliveryCalculationInteractor: CartDeliveryCalculationHolder,
    private val deliveryAvailabilityConverter: DeliveryTextFormatter,
    @Suppress("unused") storesSelectedFiltersInteractor: StoreFilterCoordinator,
) {

    /**
     * Suspends on the single load call, and any exception it throws reaches the caller because
     * nothing here catches it. An empty store list gives an empty shop list, empty sets and an
     * empty map.
     */
    suspend fun getCartDeliveryAvailability(
        selectedRegionAccountCode: String,
        items: List<DeliveryPointType>,
    ): LoadResult {
        // Загрузка доставки
        val calculatedDelivery = getCartDeliveryCalculationInteractor.cartDeliveryCalculationRepository.loadDeliveryOptions(items, selectedRegionAccountCode)

        // Создание списка базовых магазинов
        val shops = calculatedDelivery.stores.map { store -> mapStoreModelMapper.toMapStoreModel(store) }

        // Группировка магазинов
        val allTodayStoresIds = LinkedHashSet<String>()
        // LinkedHashSet keeps codes in the response's store order and drops repeated codes.
        val allStoresIds = LinkedHashSet<String>()
        val noneStoresIds = LinkedHashSet<String>()
        for (store in calculatedDelivery.stores) {
            when (store.availability) {
                // ALL_TODAY stores go into both sets, so allStoresIds always contains every today
                // id. PARTIAL and NONE_BY_THRESHOLD stores land in no set.
                DeliveryAvailability2.ALL_TODAY -> {
                    allTodayStoresIds.add(store.code)
                    allStoresIds.add(store.code)
                }
                DeliveryAvailability2.ALL -> allStoresIds.add(store.code)
                DeliveryAvailability2.NONE -> noneStoresIds.add(store.code)
                else -> Unit
            }
        }

        // Создание модели доступности по магазинам
        val storeProductsAvailability = MapStoreProductsAvailability(
            allTodayStoresIds,
            allStoresIds,
            noneStoresIds,
        )

        // Карта списка продуктов к id продукта для подстановки фоток
        val productsMap = calculatedDelivery.products.associateBy(DeliveryCalculationModel.DeliveryProduct::skuId)

        // Характеристики доставки по магазинам для пина
        val pinInfo = calculatedDelivery.stores.associate { store ->
            val deliveryMinThreshold = store.deliveryMinThreshold
            val availability = store.availability
            val deliveryDate = store.collectedAt
            val deliveryPrice = store.deliveryCost
            // Counts units, not lines: products with quantities 2 and 3 give 5, which picks the
            // plural form in the PARTIAL text.
            val productsCount = store.products.sumOf { it.quantity }
            // Image urls come from the response's product list by skuId. A sku missing there gives
            // a null url, and when skuIds repeat, associateBy keeps the last entry.
            val products = store.products.map { product ->
                DeliveryAvailability.ProductAvailability(
                    skuId = product.skuId,
                    imageUrl = productsMap[product.skuId]?.imageUrl,
                    quantity = product.quantity,
                    maxQuantity = product.minQuantity,
                )
            }
            val isInline = store.hasStock
            val resources = deliveryAvailabilityConverter.resManager
            val availabilityText = when (availability) {
                DeliveryAvailability2.NONE -> resources.getString(R.string.pin_hint_delivery_not_available)
                // Passes the formatted minimum sum as the format argument of the hint string.
                DeliveryAvailability2.NONE_BY_THRESHOLD -> resources.getString(
                    R.string.pin_hint_minimal_order_sum,
                    deliveryMinThreshold?.toFormattedString(),
                )
                // ALL_TODAY and ALL share one text, so only the date from getDeliveryDate can set
                // them apart.
                DeliveryAvailability2.ALL_TODAY -> resources.getString(R.string.basket_short_delivery_future_all_goods)
                DeliveryAvailability2.ALL -> resources.getString(R.string.basket_short_delivery_future_all_goods)
                DeliveryAvailability2.PARTIAL -> resources.getQuantityString(
                    R.plurals.basket_delivery_goods_count_noall,
                    productsCount,
                    productsCount.toString(),
                )
            }
            // For deliverable stores the text is joined as availability, date, dash, price. For
            // example, a PARTIAL store with stock gives "N goods, date — price" on one line, while
            // without stock the dash is followed by a line break before the price.
            val fullDeliveryAvailabilityText = when (availability) {
                DeliveryAvailability2.NONE,
                DeliveryAvailability2.NONE_BY_THRESHOLD -> availabilityText
                DeliveryAvailability2.ALL_TODAY,
                DeliveryAvailability2.ALL,
                DeliveryAvailability2.PARTIAL -> availabilityText + ", " +
                    deliveryAvailabilityConverter.getDeliveryDate(availability, isInline, false, deliveryDate) +
                    (if (isInline) " \u2014 " else " \u2014\n") +
                    deliveryAvailabilityConverter.getDeliveryPrice(deliveryPrice)
            }
            // The short form drops the price and passes true as getDeliveryDate's third argument,
            // where the full form passes false.
            val shortDeliveryAvailabilityText = when (availability) {
                DeliveryAvailability2.NONE,
                DeliveryAvailability2.NONE_BY_THRESHOLD -> availabilityText
                DeliveryAvailability2.ALL_TODAY,
                DeliveryAvailability2.ALL,
                DeliveryAvailability2.PARTIAL -> availabilityText + ", " +
                    deliveryAvailabilityConverter.getDeliveryDate(availability, isInline, true, deliveryDate)
            }
            // NotAvailable carries true only for NONE_BY_THRESHOLD, which tells "order more" apart
            // from "no delivery".
            val availabilityData = when (availability) {
                DeliveryAvailability2.NONE -> DeliveryAvailability.Type.NotAvailable(false)
                DeliveryAvailability2.NONE_BY_THRESHOLD -> DeliveryAvailability.Type.NotAvailable(true)
                // Both fully available kinds become Full with the formatted price, and PARTIAL
                // becomes NotFull with the same price text.
                DeliveryAvailability2.ALL_TODAY,
                DeliveryAvailability2.ALL -> DeliveryAvailability.Type.Full(
                    deliveryAvailabilityConverter.getDeliveryPrice(deliveryPrice)
                )
                DeliveryAvailability2.PARTIAL -> DeliveryAvailability.Type.NotFull(
                    deliveryAvailabilityConverter.getDeliveryPrice(deliveryPrice)
                )
            }
            // associate keeps the last entry when two stores share a code, while the sets above
            // hold that code only once.
            store.code to DeliveryAvailability(
                deliveryMinThreshold,
                products,
                fullDeliveryAvailabilityText,
                shortDeliveryAvailabilityText,
                availabilityData,
            )
        }

        // The shops and the sets follow the response's store order, and deliveryMap is keyed by
        // store code.
        return LoadResult(
            stores = shops,
            productAvailability = storeProductsAvailability,
            deliveryMap = pinInfo,
        )
    }
}
