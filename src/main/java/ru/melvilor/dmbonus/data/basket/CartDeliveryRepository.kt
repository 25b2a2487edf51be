/*
 * Fetches the delivery points available for a cart. It gets a token, turns the requested point
 * types into the API's comma-separated keys, calls the v4 shops endpoint and maps the response
 * through DeliveryMapper.
 */
package ru.melvilor.dmbonus.data.basket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.data.delivery.DeliveryMapper
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.cart.repository.CartDeliveryRepository as CartDeliveryOptionsRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.network.carts.v4.CartsV4Api

class CartDeliveryRepository(
    private val apiV4: CartsV4Api,
    private val tokenRepository: TokenRepository,
    private val mapper: DeliveryMapper
) : CartDeliveryOptionsRepository {

    /**
     * Runs on the IO dispatcher so the token fetch and the network call stay off the caller's
     * thread.
     */
    override suspend fun loadDeliveryOptions(storeTypes: List<DeliveryPointType>, regionId: String) = withContext(Dispatchers.IO) {
        val token = tokenRepository.fetchToken(false)
        // Each type is found by reverse search in mapper.pointTypes; an unmapped type adds an
        // empty entry, so [A, B] with only A mapped becomes "keyA,".
        val types = storeTypes.joinToString(",") { storeTypeKey(mapper, it) }
        mapper.map(apiV4.getShops(token, regionId, types))
    }

    // Reverse lookup of the API key registered for the given store type, or "" if none
    private fun storeTypeKey(mapper: DeliveryMapper, type: DeliveryPointType) = mapper.pointTypes.filterValues { it == type }.keys.firstOrNull() ?: ""
}
