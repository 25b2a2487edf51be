/*
 * Stand-in for the store's acts endpoints (part of the backend stand-in, see StoreBackend.kt):
 * ActsApi's list of the signed-in user's acts (GET receipts, by phone, optionally one order's)
 * and one act by id (GET receipts/{id}). Each completed order of the seed has one prepaid act,
 * computed from the order and its products' prices with 20% VAT; an act of another user is
 * neither listed nor served.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer
import java.math.BigDecimal
import java.math.RoundingMode

fun StoreBackend.actsRoutes() {
    route("GET", "/v2/receipts") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        if (!isUsersPhone(userId, call.query["phone"])) return@route StoreBackend.error(403, "Not the user's phone")
        val orderCode = call.query["filter"]?.takeIf { it.startsWith("orders.code:") }?.substringAfter(':')
        val acts = completedOrders(userId).filter { orderCode == null || it["code"].asString == orderCode }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: acts.size
        Answer(200, JsonObject().apply {
            add("receipts", JsonArray().apply { acts.drop(offset).take(limit).forEach { add(act(it)) } })
            add("meta", JsonObject().apply {
                addProperty("total", acts.size)
                addProperty("offset", offset)
                addProperty("limit", limit)
            })
        })
    }
    // One route per seed order; the act exists while the order is completed.
    state.list("orders").map { it.asJsonObject }.forEach { order ->
        route("GET", "/v2/receipts/act-${order["code"].asString}") { call ->
            val userId = state.userOf(call)
            if (order in completedOrders(userId.orEmpty())) Answer(200, JsonObject().apply { add("receipt", act(order)) })
            else StoreBackend.error(404, "No act act-${order["code"].asString}")
        }
    }
}

/** The user's completed orders: each has one prepaid act and one prepaid cheque. */
internal fun StoreBackend.completedOrders(userId: String) = state.list("orders").map { it.asJsonObject }
    .filter { it["userId"].asString == userId && it["status"].asString == "completed" }

/** Whether PHONE (with or without its +) is the signed-in user's. */
internal fun StoreBackend.isUsersPhone(userId: String, phone: String?): Boolean =
    phone?.removePrefix("+") == state.user(userId)?.getAsJsonObject("user")?.get("phone")?.asString?.removePrefix("+")

internal fun vat(sum: BigDecimal): BigDecimal = sum.multiply(BigDecimal(20)).divide(BigDecimal(120), 2, RoundingMode.HALF_UP)

private fun StoreBackend.act(order: JsonObject): JsonObject {
    val products = state.list("products").map { it.asJsonObject }.associateBy { it["id"].asString }
    val items = order.getAsJsonArray("entries").map { it.asJsonObject }.mapNotNull { entry ->
        val product = products[entry.getAsJsonObject("product")["id"].asString] ?: return@mapNotNull null
        val count = entry["count"].asInt
        val price = product["price"].asBigDecimal
        val total = price.multiply(BigDecimal(count))
        JsonObject().apply {
            addProperty("code", product["id"].asString)
            addProperty("name", product["title"].asString)
            addProperty("quantity", count)
            add("price", JsonObject().apply { addProperty("price", price); addProperty("currency", "RUB") })
            add("totalPrice", JsonObject().apply { addProperty("price", total); addProperty("currency", "RUB") })
            addProperty("vat", "NDS_20")
            addProperty("vatAmount", vat(total))
        }
    }
    val total = items.fold(BigDecimal.ZERO) { sum, item -> sum + item.getAsJsonObject("totalPrice")["price"].asBigDecimal }
    return JsonObject().apply {
        addProperty("type", "prepaid")
        addProperty("totalAmount", total)
        addProperty("id", "act-${order["code"].asString}")
        addProperty("createdAt", order["creationTime"].asString)
        addProperty("orderCode", order["code"].asString)
        add("vatMap", JsonObject().apply { addProperty("NDS_20", vat(total)) })
        add("items", JsonArray().apply { items.forEach { add(it) } })
    }
}
