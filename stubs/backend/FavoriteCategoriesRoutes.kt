/*
 * Stand-in for the store's favourite categories endpoints (part of the backend stand-in, see StoreBackend.kt):
 * FavoritesCategoriesApi's programme of the month (GET users/self/favorite-categories: its limits and the categories
 * with their bonus percentage, seed `favoriteCategories`), each marked active when the signed-in user chose it, and
 * the user's choice (PUT users/self/favorite-categories with the ids; it needs a CSRF token, known ids and no more
 * than the programme allows; it is kept as the user's `favoriteCategoryIds`). The programme's texts come from ui/texts
 * (seed `uiTexts`, namespace bonus_favorite_categories).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.backend.StoreBackend.Answer

fun StoreBackend.favoriteCategoriesRoutes() {
    val programme = state.section("favoriteCategories")

    fun chosen(userId: String?): List<String> =
        userId?.let { state.user(it) }?.getAsJsonArray("favoriteCategoryIds")?.map { it.asString }.orEmpty()

    route("GET", "/v2/users/self/favorite-categories") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val ids = chosen(userId)
        Answer(200, JsonObject().apply {
            add("meta", programme.getAsJsonObject("meta").deepCopy())
            addProperty("isActive", true)
            add("categories", JsonArray().apply {
                programme.getAsJsonArray("categories").forEach { category ->
                    add(category.asJsonObject.deepCopy().apply { addProperty("isActive", this["id"].asString in ids) })
                }
            })
        })
    }
    route("PUT", "/v2/users/self/favorite-categories") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        if (!csrf(call)) {
            return@route StoreBackend.error(403, "Неверный CSRF-токен")
        }
        val ids = JsonParser.parseString(call.body).asJsonObject.getAsJsonArray("ids").map { it.asString }.distinct()
        val known = programme.getAsJsonArray("categories").map { it.asJsonObject["id"].asString }
        val allowed = programme.getAsJsonObject("meta")["max_categories_allowed"].asInt
        when {
            ids.any { it !in known } -> StoreBackend.error(400, "Нет такой категории")
            ids.size > allowed -> StoreBackend.error(400, "Можно выбрать не больше $allowed категорий")
            else -> {
                state.user(userId)!!.add("favoriteCategoryIds", JsonArray().apply { ids.forEach { add(it) } })
                Answer(200)
            }
        }
    }
}
