/*
 * Stand-in for the store's order endpoints (part of the backend stand-in, see StoreBackend.kt):
 * the signed-in user's order list by the app's filter (OrdersApi.getMyOrders: processing or
 * completed, paged by offset or by the last order's code), the personal main page's open orders, one order by code or guid, cancelling an
 * order, the bonus offered for keeping it (OrdersApi.cancelPromo / confirmCancelPromo, from the order's own
 * cancellationPromo), the reasons offered for cancelling (UiApiV2.getReasonOrderCancellation) and the cancel alert's texts
 * (UiApiV2.getOrderCancelText) and the return conditions sheet's texts (UiApiV2.getOrderReturnConditionsContent), both
 * from the seed's uiTexts, the open orders of a group (by the orders' group_guid) and prolonging an order's or a group's
 * pickup storage (its prolongation count). Answers are
 * computed from the seed's orders, each entry's product from the catalog's products; a cancel changes the order's status, which every later answer
 * shows, and an order of another user is neither listed nor served nor cancelled.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

private val DONE = setOf("completed", "cancelled", "returned")

fun StoreBackend.ordersRoutes() {
    route("GET", "/v2/orders") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val filter = call.query["filter"].orEmpty().split(';').filter { it.contains(':') }
            .associate { it.substringBefore(':') to it.substringAfter(':') }
        val mine = ordersOf(userId).filter { order ->
            val done = order["status"].asString in DONE
            (filter["processing"] == "true" && !done) || (filter["completed"] == "true" && done) ||
                (filter["processing"] == null && filter["completed"] == null)
        }
        // Paging by offset, or (the app's OrdersPagination flag) after the order the last page ended with.
        val offset = call.query["online_offset_id"]?.let { code -> mine.indexOfFirst { it["code"].asString == code } + 1 }
            ?: call.query["offset"]?.toIntOrNull() ?: 0
        // A limit of 0 (the store services' list of the user's processing orders) asks for all of them.
        pageAnswer(userId, mine, call.query["limit"]?.toIntOrNull()?.takeIf { it > 0 }, offset)
    }
    route("GET", "/v2/users/self/orders") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        pageAnswer(userId, ordersOf(userId).filter { it["status"].asString !in DONE }, call.query["limit"]?.toIntOrNull(), 0)
    }
    route("GET", "/v2/ui/texts") { call ->
        // The namespace is asked for as filter=namespace:X or (the order cancel texts) as namespace=X.
        val filter = call.query["filter"] ?: call.query["namespace"]?.let { "namespace:$it" }
        when (filter) {
            "namespace:cancel_order" -> Answer(200, JsonObject().apply { add("reasons", state.list("cancelReasons").deepCopy()) })
            else -> state.list("uiTexts").map { it.asJsonObject }.firstOrNull { it["filter"].asString == filter }
                // An entry with "list" answers that list (the e-gift card texts), any other the entry itself.
                ?.let { Answer(200, it["list"]?.deepCopy() ?: it.deepCopy().apply { remove("filter") }) } ?: StoreBackend.error(404, "No texts for $filter")
        }
    }
    // The paths hold the order's code or guid; one route per order (the seed's here, a placed one's as carts/submit places it).
    state.list("orders").map { it.asJsonObject }.forEach { orderRoutes(it) }
    // A group of orders by its group_guid (the path of a guid no order has): the user's orders of the group, by the app's filter.
    route("GET", "/v2/orders/guid/{}") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val groupGuid = call.path.substringAfterLast('/')
        val processing = call.query["filter"] != "completed:true"
        val group = ordersOf(userId).filter { it["group_guid"]?.asString == groupGuid && (it["status"].asString !in DONE) == processing }
        if (group.isEmpty()) StoreBackend.error(404, "No order group $groupGuid")
        else Answer(200, JsonObject().apply { add("orders", JsonArray().apply { group.forEach { add(orderJson(it)) } }) })
    }
    // Prolonging the pickup storage: the order of that guid or, with group=true, every open order of that group_guid; each
    // counts one prolongation more, refused once an order has reached its max_count.
    route("PUT", "/v2/orders/guid/{}/prolongated") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val guid = call.path.removeSuffix("/prolongated").substringAfterLast('/')
        val key = if (call.query["group"] == "true") "group_guid" else "guid"
        val orders = ordersOf(userId).filter { it[key]?.asString == guid && it["status"].asString !in DONE }
        val prolongations = orders.mapNotNull { it.getAsJsonObject("prolongation") }
        when {
            orders.isEmpty() || prolongations.size < orders.size -> StoreBackend.error(400, "incorrect_order")
            prolongations.any { it["count"].asInt >= (it["max_count"]?.asInt ?: 0) } -> StoreBackend.error(400, "max_prolongations_count_exceeded")
            else -> {
                prolongations.forEach { it.addProperty("count", it["count"].asInt + 1) }
                Answer(200, JsonObject().apply { add("orders", JsonArray().apply { orders.forEach { add(orderJson(it)) } }) })
            }
        }
    }
}

/** The routes of one order: the order by its code or guid, its cancellation promo, its cancelling. */
internal fun StoreBackend.orderRoutes(order: JsonObject) {
    val code = order["code"].asString
    val guid = order["guid"].asString
    val owned = { call: StoreBackend.Call ->
        if (state.userOf(call) == order["userId"].asString) null else StoreBackend.error(404, "No order $code")
    }
    route("GET", "/v2/orders/$code") { call -> owned(call) ?: Answer(200, orderAnswer(order)) }
    route("GET", "/v2/orders/guid/$guid") { call -> owned(call) ?: Answer(200, orderAnswer(order)) }
    // The bonus offered for keeping the order: the order's own cancellationPromo (none: not available); taking it
    // (POST) ends the offer.
    route("GET", "/v2/orders/guid/$guid/cancellationPromo") { call ->
        owned(call) ?: Answer(200, JsonObject().apply {
            val promo = order.getAsJsonObject("cancellationPromo")
            addProperty("orderGuid", guid)
            addProperty("available", promo?.get("available")?.asBoolean == true && order["status"].asString !in DONE)
            addProperty("amountPercent", promo?.get("amountPercent")?.asInt ?: 0)
        })
    }
    route("POST", "/v2/orders/guid/$guid/cancellationPromo") { call ->
        owned(call) ?: order.getAsJsonObject("cancellationPromo")?.takeIf { it["available"]?.asBoolean == true }
            ?.let { promo -> promo.addProperty("available", false); promo.addProperty("confirmed", true); Answer(204) }
            ?: StoreBackend.error(400, "No cancellation promo for order $code")
    }
    route("PUT", "/v2/orders/guid/$guid/cancelled") { call ->
        owned(call) ?: if (order["status"].asString in DONE) {
            StoreBackend.error(400, "Order $code can't be cancelled")
        } else {
            val reason = call.json()?.get("reason")
            order.addProperty("status", "cancelled")
            order.add("available_actions", JsonArray())
            reason?.takeUnless { it.isJsonNull }?.let { order.addProperty("cancellationReason", it.asString) }
            Answer(200, orderAnswer(order))
        }
    }
}


private fun StoreBackend.ordersOf(userId: String) =
    state.list("orders").map { it.asJsonObject }.filter { it["userId"].asString == userId }

private fun StoreBackend.pageAnswer(userId: String, orders: List<JsonObject>, limit: Int?, offset: Int): Answer {
    val all = ordersOf(userId)
    return Answer(200, JsonObject().apply {
        addProperty("completed", all.count { it["status"].asString in DONE })
        addProperty("processing", all.count { it["status"].asString !in DONE })
        add("meta", JsonObject().apply {
            addProperty("total", orders.size)
            addProperty("offset", offset)
            addProperty("limit", limit ?: orders.size)
            if (limit != null && offset + limit < orders.size) addProperty("online_offset_id", orders[offset + limit - 1]["code"].asString)
        })
        add("orders", JsonArray().apply { orders.drop(offset).take(limit ?: orders.size).forEach { add(orderJson(it)) } })
    })
}

private fun StoreBackend.orderAnswer(order: JsonObject) = JsonObject().apply { add("order", orderJson(order)) }

/** The order as the app reads it: each entry's product in the Goods shape, its final price the catalog's price. */
private fun StoreBackend.orderJson(order: JsonObject) = order.deepCopy().apply {
    getAsJsonArray("entries")?.map { it.asJsonObject }?.forEach { entry ->
        val id = entry.getAsJsonObject("product")["id"].asString
        state.list("products").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }?.let { product ->
            entry.add("product", goodsJson(state, product).apply { add("final_price", this["price"].deepCopy()) })
        }
    }
}
