/*
 * The promocodes' endpoints of the store's backend stand-in (see StoreBackend.kt), in the shapes of
 * promocodes/data/network/PromotionsApi: the store's promocodes (V4 promotions, paged), one of them
 * with its redeem limit (V2 promotions/{code}), the signed-in user's personal promocodes
 * (users/self/promotions), their activation (users/self/promotions/activate, which needs a CSRF
 * token: the personal codes the seed holds as not yet activated become the user's) and the mark of
 * those seen. Computed from the seed's promocodes and personalPromocodes.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.promocodesRoutes() {
    route("GET", "/v4/promotions") { call ->
        val codes = state.list("promocodes").map { it.asJsonObject }.filter { it["active"].asBoolean }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: codes.size
        promotionsAnswer(codes.drop(offset).take(limit).map { promotionJson(it) }, offset, limit, codes.size)
    }
    route("GET", "/v2/promotions/{}") { call ->
        val text = call.path.substringAfterLast('/')
        val code = (state.list("promocodes") + state.list("personalPromocodes")).map { it.asJsonObject }
            .firstOrNull { it["code"].asString == text } ?: return@route StoreBackend.error(404, "Промокод не найден")
        Answer(200, JsonObject().apply {
            add("promotion", promotionJson(code).apply {
                code["redeemLimit"]?.let { limit -> add("redeem", JsonObject().apply { add("limit", limit) }) }
            })
        })
    }
    route("GET", "/v2/users/self/promotions") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val codes = state.personalPromocodes(user).filter { it["activated"]?.asBoolean != false }
        promotionsAnswer(codes.map { personalJson(it) }, 0, codes.size, codes.size)
    }
    route("POST", "/v2/users/self/promotions/activate") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        if (!csrf(call)) {
            return@route StoreBackend.error(403, "Неверный CSRF-токен")
        }
        state.personalPromocodes(user).forEach { it.addProperty("activated", true) }
        Answer(204)
    }
    route("POST", "/v2/users/self/promotions/viewed") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val seen = call.json().getAsJsonArray("promoCodes").map { it.asString }.toSet()
        state.personalPromocodes(user).filter { it["code"].asString in seen }.forEach { it.addProperty("viewed", true) }
        Answer(204)
    }
}

private fun BackendState.personalPromocodes(user: String) =
    list("personalPromocodes").map { it.asJsonObject }.filter { it["userId"].asString == user }

/** A personal promocode: the seed code's promotion, marked personal, with whether it was seen. */
private fun personalJson(code: JsonObject) = promotionJson(code).apply {
    addProperty("personal", true)
    addProperty("is_viewed", code["viewed"]?.asBoolean ?: false)
}

private fun promotionsAnswer(items: List<JsonObject>, offset: Int, limit: Int, total: Int) = Answer(200, JsonObject().apply {
    add("meta", JsonObject().apply { addProperty("limit", limit); addProperty("offset", offset); addProperty("total", total) })
    add("promotions", JsonArray().apply { items.forEach { add(it) } })
})
