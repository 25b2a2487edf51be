/*
 * Part of the store's backend stand-in (see StoreBackend.kt): the recommendation endpoints that the
 * retail-rocket shelves and banners call (RetailRocketShelfApi on /v4, RetailRocketBannerApi on /v2).
 * A shelf is computed from the seed's products: goods in stock, narrowed by the filter's category.id
 * and search segments, without the goods named by product.id (those of the page it is shown on),
 * goods of their categories first, paged by offset and limit. The banners are the seed's active
 * banners of its main page slots, in their order. The birthday catalog links (RecommendationApi on
 * /v2, a child's birthday page) are one link per top-level category: its goods and those of its
 * subcategories that are in stock, whatever the child's age and gender in the filter.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.recommendationsRoutes() {
    route("GET", "/v4/recommendation/products") { call ->
        val filter = recommendationFilter(call.query["filter"])
        val products = state.list("products").map { it.asJsonObject }
        val excluded = filter["product.id"].orEmpty().toSet()
        val excludedCategories = products.filter { it["id"].asString in excluded }.map { it["categoryId"].asString }.toSet()
        val categories = filter["category.id"].orEmpty().toSet()
        val search = filter["search"]?.firstOrNull()?.lowercase()
        val selected = products
            .filter { it["id"].asString !in excluded }
            .filter { p -> p.getAsJsonObject("stock")?.entrySet()?.sumOf { it.value.asInt } ?: 0 > 0 }
            .filter { categories.isEmpty() || it["categoryId"].asString in categories }
            .filter { search == null || it["title"].asString.lowercase().contains(search) }
            .sortedByDescending { it["categoryId"].asString in excludedCategories }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: selected.size
        val placement = filter["placement"]?.firstOrNull().orEmpty()
        Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply {
                addProperty("content_id", placement)
                addProperty("source", "retailrocket")
                addProperty("title", "Рекомендуем")
                addProperty("type", "recommendation")
                addProperty("id_for_event", placement)
                addProperty("limit", limit)
                addProperty("offset", offset)
                addProperty("total", selected.size)
            })
            add("products", JsonArray().apply { selected.drop(offset).take(limit).forEach { add(goodsJson(state, it)) } })
        })
    }
    route("GET", "/v2/recommendation/catalog-links") { _ ->
        val categories = state.list("categories").map { it.asJsonObject }
        fun within(root: String): Set<String> =
            setOf(root) + categories.filter { it["parentId"]?.takeUnless { p -> p.isJsonNull }?.asString == root }.flatMap { within(it["id"].asString) }
        val products = state.list("products").map { it.asJsonObject }
            .filter { p -> p.getAsJsonObject("stock")?.entrySet()?.sumOf { it.value.asInt } ?: 0 > 0 }
        Answer(200, JsonObject().apply {
            add("links", JsonArray().apply {
                categories.filter { it["parentId"]?.isJsonNull != false }.forEach { root ->
                    val ids = within(root["id"].asString)
                    add(JsonObject().apply {
                        addProperty("id", "birthday-" + root["alias"].asString)
                        addProperty("title", root["title"].asString)
                        addProperty("link", "/catalog/index/name/" + root["alias"].asString + "/")
                        add("products", JsonArray().apply { products.filter { it["categoryId"].asString in ids }.forEach { add(goodsJson(state, it)) } })
                    })
                }
            })
        })
    }
    route("GET", "/v2/recommendation/banners") { call ->
        val limit = call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
        val banners = state.list("mainPageSlots").map { it.asJsonObject }
            .flatMap { slot -> slot.getAsJsonArray("banners")?.map { it.asJsonObject }.orEmpty() }
            .filter { it["active"]?.asBoolean == true }
            .sortedBy { it["order"]?.asInt ?: 0 }
            .take(limit)
        Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply {
                addProperty("source", "retailrocket")
                addProperty("type", "recommendation")
                addProperty("limit", limit.coerceAtMost(banners.size))
            })
            add("banners", JsonArray().apply {
                banners.forEach { b ->
                    add(JsonObject().apply {
                        addProperty("id", b["id"].asString)
                        addProperty("active", true)
                        addProperty("title", b["title"]?.asString.orEmpty())
                        addProperty("order", b["order"]?.asInt ?: 0)
                        addProperty("url", b["url"]?.asString.orEmpty())
                        addProperty("content_id", b["id"].asString)
                        val original = b.getAsJsonObject("image")?.getAsJsonObject("app")?.get("original")?.asString
                        add("image", JsonObject().apply { add("mobile", JsonObject().apply { addProperty("original", original) }) })
                    })
                }
            })
        })
    }
}

/** The filter's "key:value,value;..." segments; a key that ends in [] is read without it. */
private fun recommendationFilter(raw: String?): Map<String, List<String>> = raw.orEmpty().split(';')
    .filter { ':' in it }
    .associate { it.substringBefore(':').removeSuffix("[]") to it.substringAfter(':').split(',').filter(String::isNotEmpty) }
