/*
 * Stand-in for the store's promocoins endpoints (part of the backend stand-in, see StoreBackend.kt;
 * promocoins PromocoinsApi): the campaign's config, the goods that coins buy, a user's balance and
 * taken prizes, and taking a prize. Answers come from the seed's "promocoins" section: its config,
 * its prizes (a seed product and its cost in coins) and its users (by phone: coins and prizes); taking
 * a prize spends its cost from the balance and gives a promocode, refused past the prize limit or
 * the balance.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.promocoinsRoutes() {
    val campaign = { state.section("promocoins") }
    route("GET", "/v2/coins") {
        val c = campaign()
        Answer(200, JsonObject().apply {
            add("coins", JsonArray().apply {
                add(JsonObject().apply {
                    add("alias", c["alias"])
                    add("active", c["active"])
                    add("site", c["site"])
                    add("config", c["config"])
                })
            })
        })
    }
    route("GET", "/v2/coins/{}/products") { Answer(200, JsonArray().apply { prizeGoods(campaign()).forEach { add(it) } }) }
    route("GET", "/v2/coins/{}/user") { call ->
        val user = coinsUser(campaign(), call.query["phone"]) ?: return@route StoreBackend.error(404, "No promocoins user")
        Answer(200, JsonObject().apply {
            add("coins_count", user["coins"])
            add("prizes", user["prizes"])
        })
    }
    route("POST", "/v2/coins/{}/promo") { call ->
        val c = campaign()
        if (state.userOf(call) == null) return@route StoreBackend.error(401, "Not signed in")
        val body = call.json()
        val user = coinsUser(c, body["phone"]?.takeUnless { it.isJsonNull }?.asString) ?: return@route StoreBackend.error(404, "No promocoins user")
        val productId = body["productId"]?.takeUnless { it.isJsonNull }?.asString
        val goods = prizeGoods(c).firstOrNull { it["id"].asString == productId } ?: return@route StoreBackend.error(404, "No prize $productId")
        val cost = goods["coins"].asJsonObject["cost"].asInt
        val prizes = user.getAsJsonArray("prizes")
        when {
            prizes.size() >= c["config"].asJsonObject["prize_limit"].asInt -> coinsError("PRIZE_LIMIT")
            user["coins"].asInt < cost -> coinsError("NOT_ENOUGH_COINS")
            else -> {
                val promocode = JsonObject().apply {
                    addProperty("id", prizes.size() + 1)
                    addProperty("text", "COINS${productId.orEmpty().uppercase()}${prizes.size() + 1}")
                }
                user.addProperty("coins", user["coins"].asInt - cost)
                prizes.add(JsonObject().apply {
                    add("promocode", promocode)
                    add("product", goods)
                })
                Answer(200, promocode)
            }
        }
    }
}

/**
 * The campaign's goods, each with its cost in coins under "coins" (the shape of Goods.promocoinsInfo)
 * and itself as its one variant (the prize's sku).
 */
private fun StoreBackend.prizeGoods(campaign: JsonObject): List<JsonObject> = campaign.getAsJsonArray("prizes").mapNotNull { prize ->
    val id = prize.asJsonObject["productId"].asString
    val product = state.list("products").map { it.asJsonObject }.firstOrNull { it["id"].asString == id } ?: return@mapNotNull null
    goodsJson(state, product).apply {
        add("variants", JsonArray().apply { add(goodsJson(state, product)) })
        add("coins", JsonObject().apply {
            add("cost", prize.asJsonObject["cost"])
            addProperty("isAvailable", true)
        })
    }
}

private fun coinsUser(campaign: JsonObject, phone: String?): JsonObject? =
    phone?.filter { it.isDigit() }?.let { campaign.getAsJsonObject("users").getAsJsonObject(it) }

private fun coinsError(code: String) = Answer(400, JsonObject().apply { addProperty("code", code) })
