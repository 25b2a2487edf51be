/*
 * Stand-in for the store's loyalty card endpoints (part of the backend stand-in, see StoreBackend.kt):
 * one card with its QR code and operations, linking a card by number and unlinking it, merging the
 * user's other cards ("otherCards", each with its balance) into it,
 * the bonus FAQ and the help screen's order FAQ (bonus LoyaltyCardApiV1/V2, network UsersLoyaltiesApi; the card list is in
 * ProfileRoutes.kt, the bonus texts of ui/texts in OrdersRoutes.kt).
 * Answers come from the seed users' "card", "bonusBalance" and orders; an unlinked card is kept
 * in the user record as "unlinkedCard" and can be linked again by its number.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

private val CARD_NUMBER = Regex("^\\d{13}$")

fun StoreBackend.loyaltyRoutes() {
    route("POST", "/v2/users/self/loyalties") { call ->
        val record = loyaltyUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val pan = call.json()?.get("pan")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val unlinked = record.getAsJsonObject("unlinkedCard")
        when {
            !CARD_NUMBER.matches(pan) -> loyaltyMessage(400, "invalid_card")
            state.list("users").any { it.asJsonObject.getAsJsonObject("card")?.get("pan")?.asString == pan } ->
                loyaltyMessage(400, "card_already_linked")
            unlinked?.get("pan")?.asString == pan -> {
                record.add("card", unlinked)
                record.remove("unlinkedCard")
                Answer(200, JsonObject())
            }
            else -> loyaltyMessage(400, "unknown_card_number")
        }
    }
    // The FAQ of a category ("category:bonus"), from the seed's uiContent.
    route("GET", "/v2/ui/content") { call ->
        val category = call.query["filter"].orEmpty().removePrefix("category:")
        Answer(200, JsonArray().apply {
            state.list("uiContent").filter { it.asJsonObject["category"]?.asString == category }.forEach { add(it.deepCopy()) }
        })
    }
    // Merging one of the user's other cards into the main card: the card leaves the user's list and its
    // bonuses go to the main card's balance.
    route("DELETE", "/v2/users/self/loyalties/{}") { call ->
        val record = loyaltyUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val id = call.path.substringAfterLast('/')
        val others = record.getAsJsonArray("otherCards")
        val other = others?.firstOrNull { it.asJsonObject["cftId"]?.asString == id }?.asJsonObject
            ?: return@route StoreBackend.error(404, "No card $id")
        if (other["canBeDeleted"]?.asBoolean != true) return@route StoreBackend.error(400, "Card $id can't be deleted")
        others.remove(other)
        val moved = other.getAsJsonObject("balance")?.get("active")?.asDouble ?: 0.0
        record.addProperty("bonusBalance", (record["bonusBalance"]?.asDouble ?: 0.0) + moved)
        Answer(204)
    }
    // The order FAQ of the help screen (UiApiV1.getOrderFaq, no filter): the seed's uiContent of category "order".
    route("GET", "/v1/ui/content") {
        Answer(200, JsonArray().apply {
            state.list("uiContent").filter { it.asJsonObject["category"]?.asString == "order" }.forEach { add(it.deepCopy()) }
        })
    }
    // The paths hold the card's id (cftId); one set of routes per seed user's card.
    state.list("users").map { it.asJsonObject }.forEach { record ->
        val id = record.getAsJsonObject("card")?.get("cftId")?.asString ?: return@forEach
        val base = "/v2/users/self/loyalties/$id"
        val card = { call: StoreBackend.Call ->
            record.getAsJsonObject("card")?.takeIf { loyaltyUser(call) === record }
        }
        route("GET", base) { call ->
            card(call)?.let { Answer(200, cardAnswer(record, it)) } ?: StoreBackend.error(404, "No card $id")
        }
        route("POST", "$base/qr") { call ->
            // The code the till scans is the card number itself.
            card(call)?.let {
                Answer(200, JsonObject().apply {
                    addProperty("code", it["pan"].asString)
                    add("phone", it["phone"])
                    add("pan", it["pan"])
                })
            } ?: StoreBackend.error(404, "No card $id")
        }
        route("GET", "$base/operations") { call ->
            card(call) ?: return@route StoreBackend.error(404, "No card $id")
            // Every order of the user that gave bonuses is an accrual on the card, newest first.
            val userId = record["user"].asJsonObject["id"].asString
            val orders = state.list("orders").map { it.asJsonObject }
                .filter { it["userId"].asString == userId && (it["bonus"]?.asDouble ?: 0.0) > 0.0 }
                .sortedByDescending { it["creationTime"].asString }
            val limit = call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
            val offset = call.query["offset"]?.toIntOrNull() ?: 0
            Answer(200, JsonObject().apply {
                add("meta", JsonObject().apply {
                    addProperty("limit", limit.coerceAtMost(orders.size))
                    addProperty("offset", offset)
                    addProperty("total", orders.size)
                })
                add("resources", JsonArray().apply {
                    orders.drop(offset).take(limit).forEachIndexed { i, order -> add(operation(offset + i + 1L, order)) }
                })
            })
        }
        route("DELETE", base) { call ->
            val linked = card(call) ?: return@route StoreBackend.error(404, "No card $id")
            if (linked["canBeDeleted"]?.asBoolean != true) return@route StoreBackend.error(400, "Card $id can't be deleted")
            record.add("unlinkedCard", linked)
            record.remove("card")
            Answer(204)
        }
    }
}

private fun StoreBackend.loyaltyUser(call: StoreBackend.Call): JsonObject? =
    state.userOf(call)?.let { state.user(it) }

private fun loyaltyMessage(status: Int, message: String) = Answer(status, JsonObject().apply { addProperty("message", message) })

private fun balance(active: Double) = JsonObject().apply {
    addProperty("active", active)
    addProperty("inactive", 0.0)
}

private fun cardAnswer(record: JsonObject, card: JsonObject) = card.deepCopy().apply {
    add("balance", balance(record["bonusBalance"]?.asDouble ?: 0.0))
}

private fun operation(id: Long, order: JsonObject) = JsonObject().apply {
    val bonus = order["bonus"].asDouble
    add("order", order.deepCopy())
    addProperty("total", bonus)
    add("balance", balance(bonus))
    add("raw", JsonObject().apply {
        addProperty("id", id)
        addProperty("name", "Заказ ${order["code"].asString}")
        addProperty("online", order["type"]?.asString == "courier")
        addProperty("popup", false)
        add("promotions", JsonArray())
        addProperty("type", "accrual")
        addProperty("date", order["creationTime"].asString)
        add("bonus", balance(bonus))
        addProperty("totalCost", order.getAsJsonObject("costs")?.getAsJsonObject("total")?.get("value")?.asDouble ?: 0.0)
    })
}
