/*
 * Stand-in for the store's promotion (offer) endpoint (part of the backend stand-in, see StoreBackend.kt;
 * OffersApi.getOffer): one promotion of the seed's "offers" by its id, under the key "item". An id that
 * no seed offer has is not found (404).
 */
package stubs.backend

import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.offersRoutes() {
    route("GET", "/v2/ui/offers/{}") { call ->
        val id = call.path.removePrefix("/v2/ui/offers/").substringBefore('/').toIntOrNull()
        val offer = state.list("offers").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }
            ?: return@route StoreBackend.error(404, "No offer $id")
        Answer(200, JsonObject().apply { add("item", offer.deepCopy()) })
    }
}
