/*
 * Instore+ delivery of a placed order in the store's backend stand-in (see StoreBackend.kt), OrdersV3Api:
 * orders/{guid}/instore-plus/submit turns an order that offers Instore+ (its available action
 * "oms_instore_plus") into one delivered by courier from its store to the address sent: the order's
 * instore_plus block becomes active and its action becomes "oms_decline_instore_plus"; the answer holds
 * the order's code, guid and total in minor units. orders/{guid}/instore-plus/cancel declines that
 * delivery again: the block goes inactive, the address is dropped and Instore+ is offered again. An
 * order of another user is not found; a submit of an order that offers no Instore+, or a cancel of one
 * without it, is refused with 400. orders/{guid}/instore-plus/calculate prices such an order's goods
 * as a cart (CartRootResponse, as BasketRoutes' cart answer) delivered to the address sent.
 * delivery-areas/{iso} (and deliveries/areas/{iso}, whose points read lat first) give the zones that
 * the region's stores deliver to, or only the store that the filter "store.id:ID" names: a square of
 * [ZONE_HALF_SIDE] degrees each way around each store, as a GeoJSON feature.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import stubs.backend.StoreBackend.Answer

private const val OFFER = "oms_instore_plus"
private const val DECLINE = "oms_decline_instore_plus"
private const val ZONE_HALF_SIDE = 0.05

fun StoreBackend.instorePlusRoutes() {
    route("POST", "/v3/orders/{}/instore-plus/submit") { call ->
        val order = ownOrder(call) ?: return@route StoreBackend.error(404, "No such order")
        if (!hasAction(order, OFFER)) return@route StoreBackend.error(400, "Order ${order["code"].asString} offers no Instore+")
        val request = call.json()
        val address = request?.getAsJsonObject("delivery")?.getAsJsonObject("address")
            ?: return@route StoreBackend.error(400, "No delivery address")
        order.add("instore_plus_address", address.deepCopy())
        setInstorePlus(order, active = true, from = OFFER, to = DECLINE)
        val total = order.getAsJsonObject("costs")?.getAsJsonObject("total")?.get("value")?.asBigDecimal ?: BigDecimal.ZERO
        Answer(200, JsonObject().apply {
            addProperty("groupCode", order["code"].asString)
            addProperty("guid", order["guid"].asString)
            addProperty("hrefLink", "")
            addProperty("totalPrice", total.movePointRight(2))
            add("currency", JsonObject().apply { addProperty("code", "RUB"); addProperty("precision", "2") })
        })
    }
    route("POST", "/v3/orders/{}/instore-plus/calculate") { call ->
        val order = ownOrder(call) ?: return@route StoreBackend.error(404, "No such order")
        if (!hasAction(order, OFFER)) return@route StoreBackend.error(400, "Order ${order["code"].asString} offers no Instore+")
        val request = call.json()
        val cart = BasketCart()
        order.getAsJsonArray("entries")?.map { it.asJsonObject }?.forEach { entry ->
            cart.lines[entry.getAsJsonObject("product")["id"].asString] = BasketCart.Line(entry["count"].asInt)
        }
        cart.checkout.address = request?.getAsJsonObject("delivery")?.getAsJsonObject("address")
            ?: return@route StoreBackend.error(400, "No delivery address")
        cart.checkout.recipient = request?.getAsJsonObject("recipient")
        Answer(200, cartJson(state, cart))
    }
    route("GET", "/v2/delivery-areas/{}") { call -> Answer(200, deliveryAreas(call, latFirst = false)) }
    route("GET", "/v2/deliveries/areas/{}") { call -> Answer(200, deliveryAreas(call, latFirst = true)) }
    route("PUT", "/v3/orders/{}/instore-plus/cancel") { call ->
        val order = ownOrder(call) ?: return@route StoreBackend.error(404, "No such order")
        if (!hasAction(order, DECLINE)) return@route StoreBackend.error(400, "Order ${order["code"].asString} has no Instore+ delivery")
        order.remove("instore_plus_address")
        setInstorePlus(order, active = false, from = DECLINE, to = OFFER)
        Answer(200, JsonObject().apply { addProperty("success", true) })
    }
}

/** The order whose guid the path names, when it is the signed-in user's. */
private fun StoreBackend.ownOrder(call: StoreBackend.Call): JsonObject? {
    val guid = call.path.substringAfter("/orders/").substringBefore('/')
    val userId = state.userOf(call) ?: return null
    return state.list("orders").map { it.asJsonObject }.firstOrNull { it["guid"].asString == guid && it["userId"].asString == userId }
}

private fun hasAction(order: JsonObject, action: String) =
    order.getAsJsonArray("available_actions")?.any { it.asString == action } == true

private fun setInstorePlus(order: JsonObject, active: Boolean, from: String, to: String) {
    order.add("instore_plus", JsonObject().apply {
        addProperty("is_instore_plus_active", active)
        addProperty("is_delivery_failed", false)
    })
    val actions = JsonArray()
    order.getAsJsonArray("available_actions").forEach { actions.add(if (it.asString == from) JsonPrimitive(to) else it) }
    order.add("available_actions", actions)
}

/** The delivery zones of the region's stores (or of the store that the filter names), one polygon each. */
private fun StoreBackend.deliveryAreas(call: StoreBackend.Call, latFirst: Boolean): JsonObject {
    val iso = call.path.substringAfterLast('/')
    val regionId = state.list("regions").map { it.asJsonObject }.firstOrNull { it["iso"].asString == iso }?.get("id")?.asString
    val storeId = call.query["filter"]?.substringAfter("store.id:", "")?.takeIf { it.isNotEmpty() }
    val polygons = JsonArray()
    state.list("shops").map { it.asJsonObject }
        .filter { if (storeId != null) it["id"].asString == storeId else it["regionId"]?.asString == regionId }
        .forEach { shop ->
            val lat = shop["lat"].asDouble
            val lon = shop["lon"].asDouble
            val ring = JsonArray()
            listOf(-1 to -1, -1 to 1, 1 to 1, 1 to -1, -1 to -1).forEach { (dLat, dLon) ->
                val point = listOf(lat + dLat * ZONE_HALF_SIDE, lon + dLon * ZONE_HALF_SIDE)
                ring.add(JsonArray().apply { (if (latFirst) point else point.reversed()).forEach { add(it) } })
            }
            polygons.add(JsonArray().apply { add(ring) })
        }
    return JsonObject().apply {
        addProperty("type", "FeatureCollection")
        add("features", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("type", "Feature")
                add("geometry", JsonObject().apply {
                    addProperty("type", "MultiPolygon")
                    add("coordinates", polygons)
                })
            })
        })
    }
}
