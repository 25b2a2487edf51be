/*
 * Suspending loaders for a city's stores, optionally narrowed by product ids, and for express
 * delivery.
 */
package ru.melvilor.dmbonus.domain.delivery

interface DeliveryApi2 {
	suspend fun loadStores(cityId: String, productsIds: String?): Any?
	suspend fun loadExpressDelivery(cityId: String): Any?
}
