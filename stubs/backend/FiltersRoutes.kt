/*
 * The delivery filters' endpoints of the store's backend stand-in (see StoreBackend.kt), UsersApi
 * under /v2: GET and PUT users/self/filters, which UserDeliveryFiltersRepository reads and saves
 * (the chosen store, pickup point, courier address and which of them is active). The filters are
 * kept per session (one guest record without a session); each save counts one more selection
 * request in filterRequestsCount, which the server answers as a string.
 */
package stubs.backend

import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.filtersRoutes() {
    val saved = HashMap<String, JsonObject>()
    fun keyOf(call: StoreBackend.Call) = call.session ?: ""
    fun answerOf(filters: JsonObject?) = JsonObject().apply { add("filters", filters?.deepCopy() ?: JsonObject()) }

    route("GET", "/v2/users/self/filters") { call -> Answer(200, answerOf(saved[keyOf(call)])) }
    route("PUT", "/v2/users/self/filters") { call ->
        val request = call.json()?.getAsJsonObject("filters")
            ?: return@route StoreBackend.error(400, "No filters")
        val count = saved[keyOf(call)]?.get("filterRequestsCount")?.asString?.toIntOrNull() ?: 0
        val filters = request.deepCopy().apply { addProperty("filterRequestsCount", (count + 1).toString()) }
        saved[keyOf(call)] = filters
        Answer(200, answerOf(filters))
    }
}
