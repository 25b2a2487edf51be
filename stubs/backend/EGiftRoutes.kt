/*
 * Stand-in for the store's e-gift card sale (part of the backend stand-in, see StoreBackend.kt): GiftCertificatesV3Api.
 * GET e-gifts/sale-options answers seed `eGiftSaleOptions` (card designs, fixed and free amounts, payment methods).
 * POST e-gifts/orders/submit checks the card against them (an active design, an active fixed amount or one within the
 * free range, both contacts, an active payment method) and keeps an order group; the same idempotency key answers the
 * group kept for it again. A saved card of the user pays at once; any other method is paid on the payment provider's
 * page, which the answer's redirectUrl names (that page is not served here), and the group waits for its payment.
 * POST e-gifts/orders/groups/payment/info answers a kept group's state; POST e-gifts/orders/groups/pay starts its
 * payment again. Every POST needs a CSRF token that GET tokens/csrf gave.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.eGiftRoutes() {
    val options = { state.section("eGiftSaleOptions") }
    fun paymentJson(group: JsonObject) = JsonObject().apply {
        addProperty("mainPaymentMethod", group["paymentMethod"].asString)
        addProperty("paymentState", group["paymentState"].asString)
        addProperty("redirectUrl", if (group["paymentState"].asString == "PAID") "" else "$url/payment/e-gifts/${group["groupUid"].asString}")
    }
    fun group(call: StoreBackend.Call): JsonObject? =
        call.json()?.get("groupUid")?.asString?.let { state.eGiftOrders[it] }

    route("GET", "/v3/e-gifts/sale-options") { Answer(200, options().deepCopy()) }

    route("POST", "/v3/e-gifts/orders/submit") { call ->
        if (!csrf(call)) return@route StoreBackend.error(403, "No CSRF token")
        val key = call.headers.entries.firstOrNull { it.key.equals("x-idempotency-key", true) }?.value
            ?: return@route StoreBackend.error(400, "No idempotency key")
        state.eGiftOrders.values.firstOrNull { it["idempotencyKey"].asString == key }?.let { kept ->
            return@route Answer(200, JsonObject().apply { add("groupUid", kept["groupUid"]); add("payment", paymentJson(kept)) })
        }
        val body = call.json()
        val cards = body.getAsJsonArray("giftCards") ?: JsonArray()
        val method = body.getAsJsonObject("payment")?.get("method")?.asString.orEmpty()
        val denominations = options().getAsJsonObject("denominations")
        val floating = denominations.getAsJsonObject("floating")
        if (cards.size() == 0) return@route StoreBackend.error(400, "No gift cards")
        for (card in cards.map { it.asJsonObject }) {
            val design = options().getAsJsonArray("variants").map { it.asJsonObject }.firstOrNull { it["code"].asString == card["variantCode"]?.asString }
            if (design == null || !design["active"].asBoolean) return@route StoreBackend.error(400, "No such card design")
            val price = card["price"]?.asBigDecimal?.toInt() ?: 0
            val fixed = denominations.getAsJsonArray("fixed").map { it.asJsonObject }.any { it["active"].asBoolean && it["value"].asInt == price }
            val free = floating["active"].asBoolean && price in floating["minValue"].asInt..floating["maxValue"].asInt
            if (!fixed && !free) return@route StoreBackend.error(400, "Amount $price is not sold")
            val recipient = card.getAsJsonObject("recipient")
            if (recipient?.get("phone")?.asString.isNullOrBlank() || recipient?.get("email")?.asString.isNullOrBlank()) {
                return@route StoreBackend.error(400, "No recipient")
            }
        }
        if (options().getAsJsonArray("paymentMethods").none { it.asJsonObject.let { m -> m["active"].asBoolean && m["code"].asString == method } }) {
            return@route StoreBackend.error(400, "Payment method $method is not accepted")
        }
        // A saved card of the signed-in user is charged at once.
        val bindingId = body.getAsJsonObject("payment")?.get("cardBindingId")?.takeUnless { it.isJsonNull }?.asString
        val user = state.userOf(call)?.let { state.user(it) }
        val saved = bindingId != null && user?.getAsJsonArray("bankCards")?.any { it.asJsonObject["bindingId"]?.asString == bindingId } == true
        val uid = "eg-${state.eGiftOrders.size + 1}"
        val group = JsonObject().apply {
            addProperty("groupUid", uid)
            addProperty("idempotencyKey", key)
            addProperty("regionIso", call.query["regionIso"].orEmpty())
            addProperty("paymentMethod", method)
            addProperty("paymentState", if (saved) "PAID" else "AWAITING_PAYMENT")
            add("orders", JsonArray().apply { cards.forEach { add(it.deepCopy()) } })
        }
        state.eGiftOrders[uid] = group
        Answer(200, JsonObject().apply { addProperty("groupUid", uid); add("payment", paymentJson(group)) })
    }

    route("POST", "/v3/e-gifts/orders/groups/payment/info") { call ->
        if (!csrf(call)) return@route StoreBackend.error(403, "No CSRF token")
        val group = group(call) ?: return@route StoreBackend.error(404, "No such order")
        Answer(200, JsonObject().apply {
            add("order", JsonObject().apply {
                addProperty("paymentState", group["paymentState"].asString)
                addProperty("paymentMethod", group["paymentMethod"].asString)
                add("orders", group["orders"].deepCopy())
            })
        })
    }

    route("POST", "/v3/e-gifts/orders/groups/pay") { call ->
        if (!csrf(call)) return@route StoreBackend.error(403, "No CSRF token")
        val group = group(call) ?: return@route StoreBackend.error(404, "No such order")
        if (group["paymentState"].asString == "PAID") return@route StoreBackend.error(400, "Already paid")
        call.json()?.get("method")?.takeUnless { it.isJsonNull }?.let { group.add("paymentMethod", it) }
        Answer(200, JsonObject().apply { add("payment", paymentJson(group)) })
    }
}
