/*
 * Stand-in for the store's profile endpoints (part of the backend stand-in, see StoreBackend.kt):
 * the signed-in user's bonus cards (UsersLoyaltiesApi: the main card, then its "otherCards"), saved bank cards
 * (UsersApi.getPaymentBindings: the user's "bankCards"; UsersApi.deleteBankCard unbinds one, UsersApi.bindBankCard starts a binding order,
 * UsersApi.bindQuickPay a quick-pay account's binding with its QR link), orders (OrdersApi) and the personal data
 * edit (UsersApi.editUser) with the linked social accounts (UsersApi.getLinkedSocial). Answers are computed from the seed's users and orders lists; an edit
 * changes the user record that /v2/users/self then returns, and a malformed e-mail is refused; the
 * user's subscriptions (UsersApi.getSubscriptions, none in the seed), an update kept by its topic and contact.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

fun StoreBackend.profileRoutes() {
    route("GET", "/v2/users/self/loyalties") { call ->
        val user = signedInUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val cards = JsonArray()
        user.getAsJsonObject("card")?.deepCopy()?.let { card ->
            card.add("balance", JsonObject().apply {
                addProperty("active", user["bonusBalance"]?.asDouble ?: 0.0)
                addProperty("inactive", 0.0)
            })
            // The user's own card is the main one; the QR screens pick it by this flag.
            card.add("flags", (card.getAsJsonArray("flags") ?: JsonArray()).apply { if (none { it.asString == "main" }) add("main") })
            cards.add(card)
        }
        // The user's other cards (each with its own balance), which can be merged into the main one.
        user.getAsJsonArray("otherCards")?.forEach { cards.add(it.deepCopy()) }
        Answer(200, JsonObject().apply {
            add("meta", meta(cards.size()))
            add("resources", cards)
        })
    }
    route("GET", "/v2/orders") { call ->
        val user = signedInUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val id = user["user"].asJsonObject["id"].asString
        val mine = state.list("orders").map { it.asJsonObject }.filter { it["userId"]?.asString == id }
        val limit = call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        Answer(200, JsonObject().apply {
            addProperty("completed", mine.count { it["status"]?.asString == "completed" })
            addProperty("processing", mine.count { it["status"]?.asString != "completed" })
            add("meta", meta(mine.size))
            add("orders", JsonArray().apply { mine.drop(offset).take(limit).forEach { add(it) } })
        })
    }
    route("GET", "/v2/users/self/social") { call ->
        val record = signedInUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
        // The social accounts linked to the user (none in the seed).
        Answer(200, record.getAsJsonArray("socials")?.deepCopy() ?: JsonArray())
    }
    route("PUT", "/v2/users/self") { call ->
        val record = signedInUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val edit = call.json()
        val email = edit["email"]?.takeUnless { it.isJsonNull }?.asString
        if (email != null && !EMAIL.matches(email)) return@route StoreBackend.error(400, "Invalid e-mail")
        val user = record.getAsJsonObject("user")
        for (field in listOf("gender", "name", "phone", "regionId", "email", "birthday", "cftId", "onlyDigitalCheques")) {
            val value = edit[field]?.takeUnless { it.isJsonNull } ?: continue
            // The app sends the whole user with each edit: only a new address waits for its confirmation.
            if (field == "email" && user[field] != value) user.addProperty("emailConfirmed", false)
            user.add(field, value.deepCopy())
        }
        Answer(200, JsonObject().apply { add("user", user.deepCopy()) })
    }
    route("GET", "/v2/users/self/payment-bindings") { call ->
        val record = signedInUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
        // The user's saved bank cards (none in the seed) and quick-pay accounts (none are kept).
        Answer(200, JsonObject().apply {
            add("bankCards", record.getAsJsonArray("bankCards")?.deepCopy() ?: JsonArray())
            add("quickPayAccounts", JsonArray())
        })
    }
    route("POST", "/v2/users/self/payment-bindings/cards") { call ->
        val record = signedInUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
        // A card binding starts an order that the payment provider's page completes (that page is not served
        // here): the order is kept with the user, and its page's address is the answer.
        val orders = record.getAsJsonArray("cardBindingOrders") ?: JsonArray().also { record.add("cardBindingOrders", it) }
        val orderId = "cb-" + (orders.size() + 1)
        orders.add(JsonObject().apply { addProperty("orderId", orderId) })
        Answer(200, JsonObject().apply { addProperty("paymentUrl", "$url/payment/cards/binding/$orderId") })
    }
    route("POST", "/v2/users/self/payment-bindings/quickpays") { call ->
        val record = signedInUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
        // A quick-pay (SBP) account binding: the order is kept with the user, and its QR link is the answer, which the
        // user's bank app completes (the SBP members' links for it: SbpRoutes.kt).
        val orders = record.getAsJsonArray("quickPayBindingOrders") ?: JsonArray().also { record.add("quickPayBindingOrders", it) }
        val qrId = "BD" + (orders.size() + 1).toString().padStart(6, '0')
        orders.add(JsonObject().apply { addProperty("qrId", qrId) })
        Answer(200, JsonObject().apply {
            addProperty("creationId", qrId)
            add("payload", JsonObject().apply { addProperty("qrUrl", "$url/qr/$qrId") })
        })
    }
    route("DELETE", "/v2/users/self/payment-bindings/cards/{}") { call ->
        val record = signedInUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
        // Unbinding a saved card: it no longer comes with the user's payment bindings.
        val bindingId = call.path.substringAfterLast('/')
        val cards = record.getAsJsonArray("bankCards") ?: JsonArray()
        val card = cards.firstOrNull { it.asJsonObject["bindingId"]?.asString == bindingId }
            ?: return@route StoreBackend.error(404, "No such card binding")
        cards.remove(card)
        Answer(200, JsonObject())
    }
    route("GET", "/v2/users/self/subscriptions") { call ->
        val record = signedInUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
        Answer(200, JsonObject().apply { add("resources", record.getAsJsonArray("subscriptions")?.deepCopy() ?: JsonArray()) })
    }
    for (operation in listOf("registration", "update")) {
        route("POST", "/v2/users/self/subscriptions/$operation") { call ->
            val record = signedInUser(call) ?: return@route StoreBackend.error(401, "Not signed in")
            val change = call.json()?.getAsJsonObject("subscription")
            if (change != null) {
                val kept = record.getAsJsonArray("subscriptions") ?: JsonArray().also { record.add("subscriptions", it) }
                kept.removeAll { it.asJsonObject["topic"] == change["topic"] && it.asJsonObject["contact"] == change["contact"] }
                kept.add(change.deepCopy())
            }
            Answer(200, JsonObject())
        }
    }
}

/** The seed record (user, card, balance) of the call's session, or null when not signed in. */
private fun StoreBackend.signedInUser(call: StoreBackend.Call): JsonObject? =
    state.userOf(call)?.let { state.user(it) }

private fun meta(total: Int) = JsonObject().apply {
    addProperty("limit", total)
    addProperty("offset", 0)
    addProperty("total", total)
}
