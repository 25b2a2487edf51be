/*
 * Stand-in for the store's delivery terms of a region (part of the backend stand-in, see StoreBackend.kt):
 * DeliveryApi.getExpressInfoForRegion (GET deliveries?filter=region.iso:ISO), the ordinary and express delivery
 * zones of the region with their thresholds, prices and delivery times, from seed `expressDeliveries` (keyed by the
 * region's iso code); a region without an entry has no deliveries, and an unknown region is refused. The cart's
 * express info (expressInfoJson) comes from the same zones.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import stubs.backend.StoreBackend.Answer

fun StoreBackend.expressRoutes() {
    route("GET", "/v2/deliveries") { call ->
        val iso = call.query["filter"].orEmpty().substringAfter("region.iso:", "")
        if (state.list("regions").none { it.asJsonObject["iso"].asString == iso }) {
            return@route StoreBackend.error(404, "Нет такого региона")
        }
        Answer(200, JsonObject().apply {
            add("deliveries", state.section("expressDeliveries").getAsJsonArray(iso)?.deepCopy() ?: JsonArray())
        })
    }
}

/**
 * The cart's express delivery (CartExpressInfoResponse) in the seed's first region: the express zone with the highest
 * free threshold; below that threshold express delivery is available with it (AVAILABLE_WITH_HIGH_THRESHOLD), from it
 * on plainly available; no express zone, no info.
 */
internal fun expressInfoJson(state: BackendState, total: BigDecimal): JsonObject? {
    val iso = state.list("regions").firstOrNull()?.asJsonObject?.get("iso")?.asString ?: return null
    val threshold = state.section("expressDeliveries").getAsJsonArray(iso)
        ?.flatMap { it.asJsonObject.getAsJsonObject("zones")?.getAsJsonArray("express") ?: JsonArray() }
        ?.mapNotNull { it.asJsonObject.getAsJsonObject("thresholds")?.getAsJsonObject("special")?.get("price")?.asBigDecimal }
        ?.maxOrNull() ?: return null
    return JsonObject().apply {
        addProperty("availability", if (total < threshold) "AVAILABLE_WITH_HIGH_THRESHOLD" else "AVAILABLE")
        addProperty("threshold", threshold)
    }
}
