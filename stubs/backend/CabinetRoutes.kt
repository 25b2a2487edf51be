/*
 * Stand-in for the store's gift card endpoints of the profile (part of the backend stand-in, see
 * StoreBackend.kt; UsersApiV3: users/self/giftcard, its add, delete and /qr). The seed's
 * giftCards list holds the cards the store has issued (number, PIN, sum in kopecks, type,
 * activation status, validity) and which user has added each (ownerId); a card is added by its
 * number and PIN, a wrong pair, a card another user holds or one past the user's
 * giftCardsMaxQuantity is refused, and a deleted card may be added again.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.cabinetRoutes() {
    val issued = state.list("giftCards").map { it.asJsonObject }

    fun maxQuantity(userId: String) = state.user(userId)?.get("giftCardsMaxQuantity")?.asInt ?: issued.size
    fun token(card: JsonObject) = "gc-" + card["cardNumber"].asString
    fun owned(userId: String) = issued.filter { it["ownerId"]?.takeUnless { o -> o.isJsonNull }?.asString == userId }
    fun cardsAnswer(userId: String, addedToken: String? = null) = Answer(200, JsonObject().apply {
        addedToken?.let { addProperty("addedToken", it) }
        add("cards", JsonArray().apply {
            owned(userId).forEach { card ->
                add(JsonObject().apply {
                    addProperty("activationStatus", card["activationStatus"].asString)
                    addProperty("cardNumber", card["cardNumber"].asString)
                    addProperty("sum", card["sum"].asDouble)
                    addProperty("token", token(card))
                    addProperty("type", card["type"].asString)
                    addProperty("validFrom", card["validFrom"].asString)
                    addProperty("validTo", card["validTo"].asString)
                })
            }
        })
        addProperty("maxQuantity", maxQuantity(userId))
    })

    route("GET", "/v3/users/self/giftcard") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        cardsAnswer(userId)
    }
    route("POST", "/v3/users/self/giftcard") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val body = call.json()
        val number = body["cardNumber"]?.asString.orEmpty()
        val pin = body["pin"]?.asString.orEmpty()
        val card = issued.firstOrNull { it["cardNumber"].asString == number && it["pin"].asString == pin }
            ?: return@route StoreBackend.error(400, "Wrong gift card number or PIN")
        val owner = card["ownerId"]?.takeUnless { it.isJsonNull }?.asString
        if (owner != null && owner != userId) return@route StoreBackend.error(400, "The gift card is already added by another user")
        if (owner == null && owned(userId).size >= maxQuantity(userId)) return@route StoreBackend.error(400, "Too many gift cards")
        card.addProperty("ownerId", userId)
        cardsAnswer(userId, addedToken = token(card))
    }
    issued.forEach { card ->
        val path = "/v3/users/self/giftcard/" + token(card)
        route("DELETE", path) { call ->
            val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
            if (card["ownerId"]?.takeUnless { it.isJsonNull }?.asString != userId) return@route StoreBackend.error(404, "No such gift card")
            card.remove("ownerId")
            cardsAnswer(userId)
        }
        route("GET", "$path/qr") { call ->
            val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
            if (card["ownerId"]?.takeUnless { it.isJsonNull }?.asString != userId) return@route StoreBackend.error(404, "No such gift card")
            // The code shown at the till carries the card's number.
            Answer(200, JsonObject().apply { addProperty("qrCode", card["cardNumber"].asString) })
        }
    }
}

