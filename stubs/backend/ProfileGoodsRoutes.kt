/*
 * The profile's goods lists of the store's backend stand-in (see StoreBackend.kt): the user's
 * favourite goods (UsersFavouritesApi: users/self/favorites, its add and delete), the goods of
 * their completed orders (UsersApiV4: users/self/ordered-products) and the goods whose cards they
 * opened, the latest first (users/self/recently-viewed-products, as the product card's endpoints
 * record them). The seed's favorites list holds the favourites each user has (userId, productId);
 * a product added appears in the list with its goods, a deleted one leaves it; an unknown product
 * or a missing session is refused. The lists answer page by page (limit, offset), favourites
 * newest first.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun StoreBackend.profileGoodsRoutes() {
    val favorites = state.list("favorites").map { it.asJsonObject.deepCopy() }.toMutableList()
    var lastId = favorites.maxOfOrNull { it["id"].asLong } ?: 0L

    fun product(id: String): JsonObject? = state.list("products").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    fun listAnswer(call: StoreBackend.Call): StoreBackend.Answer {
        val user = state.userOf(call) ?: return StoreBackend.error(401, "Unauthorized")
        val own = favorites.filter { it["userId"].asString == user }.sortedByDescending { it["id"].asLong }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: own.size
        return StoreBackend.Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply {
                addProperty("limit", limit)
                addProperty("offset", offset)
                addProperty("total", own.size)
            })
            add("resources", JsonArray().apply {
                own.drop(offset).take(limit).forEach { favorite ->
                    val productId = favorite["productId"].asString
                    add(JsonObject().apply {
                        addProperty("id", favorite["id"].asLong)
                        addProperty("addingType", "favorite_product")
                        addProperty("productId", productId)
                        product(productId)?.let { add("product", goodsJson(state, it)) }
                    })
                }
            })
        })
    }

    for (version in listOf("v2", "v4")) {
        route("GET", "/$version/users/self/favorites") { call -> listAnswer(call) }
    }
    route("POST", "/v2/users/self/favorites") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val productId = call.json()?.get("productId")?.asString.orEmpty()
        if (product(productId) == null) return@route StoreBackend.error(404, "No product $productId")
        if (favorites.none { it["userId"].asString == user && it["productId"].asString == productId }) {
            favorites += JsonObject().apply {
                addProperty("id", ++lastId)
                addProperty("userId", user)
                addProperty("productId", productId)
            }
        }
        StoreBackend.Answer(204)
    }
    route("DELETE", "/v2/users/self/favorites/{}") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val id = call.path.substringAfterLast('/').toLongOrNull()
        val productId = call.query["productId"]
        val removed = favorites.removeAll { it["userId"].asString == user && (it["id"].asLong == id || it["productId"].asString == productId) }
        if (removed) StoreBackend.Answer(204) else StoreBackend.error(404, "No favorite $id")
    }
    route("GET", "/v4/users/self/ordered-products") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val bought = state.list("orders").map { it.asJsonObject }
            .filter { it["userId"].asString == user && it["status"].asString == "completed" }
            .flatMap { order -> order.getAsJsonArray("entries").map { it.asJsonObject.getAsJsonObject("product")["id"].asString } }
            .distinct()
            .mapNotNull { product(it) }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: bought.size
        StoreBackend.Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply {
                addProperty("limit", limit)
                addProperty("offset", offset)
                addProperty("length", bought.size)
            })
            add("products", JsonArray().apply { bought.drop(offset).take(limit).forEach { add(goodsJson(state, it)) } })
        })
    }
    route("GET", "/v4/users/self/recently-viewed-products") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val limit = call.query["min"]?.toIntOrNull() ?: Int.MAX_VALUE
        val viewed = state.viewed[user].orEmpty().asReversed().take(limit).mapNotNull { product(it) }
        StoreBackend.Answer(200, JsonObject().apply {
            add("products", JsonArray().apply { viewed.forEach { add(goodsJson(state, it)) } })
        })
    }
}
