/*
 * Part of the store's backend stand-in (see StoreBackend.kt): the catalog's endpoints, as the
 * app's UiApiV1 (site menu), CategoryApi, ProductsV4Api and SuggestionsApi name them. Every answer
 * is computed from the seed's categories and products (price, old price, brand, stock per shop):
 * the catalog menu and category tree, the goods list narrowed by the app's filter string
 * ("key:value;" segments: categories[].alias, categories[].id, brands[].id, stores[].id, id, promo,
 * price.price$gte/$lte, bar_codes: the barcode scanner's lookup) and the search text, ordered by its sort ("price:asc", "price:desc",
 * "discount:desc", else seed order), with the filter facets (brands, price; brands also as the quick filter chip) of the category's goods
 * and the listing's card setup (tiles with the "to cart" button), and the search suggestions for a query.
 * The facets also list the shops that hold the goods in stock (stores: the availability filter).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun StoreBackend.catalogRoutes() {
    val catalog = Catalog(state) { shops() }
    // The catalog tab's menu, one per site section (CatalogPromoCodesSource.CatalogSection).
    for (section in listOf("main", "zoozavr", "eshe")) {
        route("GET", "/v1/ui/siteMenu/$section") { StoreBackend.Answer(200, catalog.siteMenu()) }
    }
    route("GET", "/v2/categories") { call -> StoreBackend.Answer(200, catalog.categories(call.query["filter"].orEmpty())) }
    route("GET", "/v2/products/categories") { call ->
        StoreBackend.Answer(200, catalog.productsCategories(call.query["filter"].orEmpty(), call.query["search"]))
    }
    route("GET", "/v4/products") { call ->
        val answer = catalog.goodsList(
            filter = call.query["filter"].orEmpty(),
            search = call.query["search"],
            sort = call.query["sort"],
            limit = call.query["limit"]?.toIntOrNull() ?: 30,
            offset = call.query["offset"]?.toIntOrNull() ?: 0,
        )
        // Without meta the app reads a bare list of goods.
        StoreBackend.Answer(200, if (call.query.containsKey("meta")) answer else answer["items"])
    }
    route("GET", "/v2/suggestions/all") { call -> StoreBackend.Answer(200, catalog.suggestions(call.query["filter"].orEmpty())) }
}

/** The catalog's view of the backend state. */
private class Catalog(private val state: BackendState, private val shops: () -> List<JsonObject>) {

    private val categories get() = state.list("categories").map { it.asJsonObject }
    private val products get() = state.list("products").map { it.asJsonObject }

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.num(name: String): Double? = get(name)?.takeUnless { it.isJsonNull }?.asDouble

    /** "a:b;c[].id:1,2;" to a map of key to value ("a" to "b", "c[].id" to "1,2"). */
    private fun segments(filter: String): Map<String, String> = filter.split(';')
        .filter { it.contains(':') }
        .associate { it.substringBefore(':') to it.substringAfter(':') }

    private fun children(id: String?) = categories.filter { it.str("parentId") == id }

    /** The category and all below it. */
    private fun subtree(category: JsonObject): List<JsonObject> =
        listOf(category) + children(category.str("id")).flatMap { subtree(it) }

    private fun path(category: JsonObject): List<JsonObject> =
        generateSequence(category) { c -> categories.firstOrNull { it.str("id") == c.str("parentId") } }.toList().reversed()

    private fun stockTotal(product: JsonObject) = product.getAsJsonObject("stock")?.entrySet()?.sumOf { it.value.asInt } ?: 0

    private fun productsIn(category: JsonObject): List<JsonObject> {
        val ids = subtree(category).mapNotNull { it.str("id") }.toSet()
        return products.filter { it.str("categoryId") in ids }
    }

    private fun categoryJson(category: JsonObject, depth: Int, count: Int = productsIn(category).size): JsonObject = JsonObject().apply {
        addProperty("id", category.str("id"))
        addProperty("alias", category.str("alias"))
        addProperty("name", category.str("alias"))
        addProperty("title", category.str("title"))
        addProperty("url", "/catalog/index/name/${category.str("alias")}/")
        addProperty("level", path(category).size)
        addProperty("products_count", count)
        addProperty("exposed", true)
        add("pictures", JsonArray())
        add("categories", JsonArray().apply {
            if (depth > 0) children(category.str("id")).forEach { add(categoryJson(it, depth - 1)) }
        })
    }

    private fun menuItem(category: JsonObject): JsonObject = JsonObject().apply {
        addProperty("title", category.str("title"))
        addProperty("categoryAlias", category.str("alias"))
        addProperty("url", "/catalog/index/name/${category.str("alias")}/")
        add("items", JsonArray().apply { children(category.str("id")).forEach { add(menuItem(it)) } })
    }

    /** GET ui/siteMenu/{section}: the root categories, each with the categories below it. */
    fun siteMenu(): JsonObject = JsonObject().apply {
        add("items", JsonArray().apply { children(null).forEach { add(menuItem(it)) } })
    }

    /** GET categories: the category that "alias:" names with its children, or the root ones. */
    fun categories(filter: String): JsonObject {
        val alias = segments(filter)["alias"]
        val found = if (alias == null) children(null) else categories.filter { it.str("alias") == alias }
        return JsonObject().apply {
            add("data", JsonArray().apply { found.forEach { add(categoryJson(it, 3)) } })
            add("meta", JsonObject().apply {
                addProperty("total", found.size)
                addProperty("offset", 0)
                addProperty("limit", found.size)
                add("breadcrumbs", JsonArray().apply { found.firstOrNull()?.let { path(it).dropLast(1).forEach { c -> add(categoryJson(c, 0)) } } })
                addProperty("isUnpublishedPromo", false)
            })
        }
    }

    /** GET products/categories: the subcategories holding goods that match the filter and search. */
    fun productsCategories(filter: String, search: String?): JsonObject {
        val matching = select(segments(filter), search)
        val alias = segments(filter)["categories[].alias"]
        val parent = categories.firstOrNull { it.str("alias") == alias }
        val shown = (if (parent != null) children(parent.str("id")).ifEmpty { listOf(parent) } else children(null))
            .map { c -> c to matching.count { p -> p in productsIn(c) } }
            .filter { it.second > 0 }
        return JsonObject().apply {
            add("categories", JsonArray().apply { shown.forEach { (c, count) -> add(categoryJson(c, 0, count)) } })
        }
    }

    /** The goods that every segment of the filter and the search text let through. */
    private fun select(seg: Map<String, String>, search: String?): List<JsonObject> {
        fun values(key: String) = seg[key]?.split(',')?.filter { it.isNotEmpty() }?.toSet()
        val aliases = values("categories[].alias")
        val categoryIds = values("categories[].id")
        val brands = values("brands[].id")
        val stores = values("stores[].id")
        val ids = values("id")
        val barcodes = values("bar_codes")
        val min = seg["price.price\$gte"]?.toDoubleOrNull()
        val max = seg["price.price\$lte"]?.toDoubleOrNull()
        // The app writes the price bounds in either order; the smaller one is the lower bound.
        val (low, high) = if (min != null && max != null && min > max) max to min else min to max
        val words = search?.trim()?.lowercase()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }.orEmpty()
        return products.filter { p ->
            val price = p.num("price") ?: 0.0
            val inCategories = { set: Set<String>, key: String -> categories.filter { it.str(key) in set }.any { p in productsIn(it) } }
            (aliases == null || inCategories(aliases, "alias")) &&
                (categoryIds == null || inCategories(categoryIds, "id")) &&
                (brands == null || p.str("brand") in brands) &&
                (stores == null || stores.any { (p.getAsJsonObject("stock")?.get(it)?.asInt ?: 0) > 0 }) &&
                (ids == null || p.str("id") in ids) &&
                (barcodes == null || p.getAsJsonArray("barcodes")?.any { it.asString in barcodes } == true) &&
                (seg["promo"] != "true" || p.num("oldPrice") != null) &&
                (low == null || price >= low) && (high == null || price <= high) &&
                words.all { w -> "${p.str("title")} ${p.str("brand")}".lowercase().contains(w) }
        }
    }

    private fun discount(p: JsonObject) = (p.num("oldPrice") ?: 0.0) - (p.num("price") ?: 0.0)

    private fun brandJson(title: String?) = JsonObject().apply {
        addProperty("id", title); addProperty("title", title); addProperty("url", "")
        addProperty("popular", false); add("pictures", JsonArray())
    }

    /** The shared Goods shape (ProductRoutes' goodsJson), with the listing's brand, category path and pickup flag. */
    fun goodsJson(p: JsonObject): JsonObject = goodsJson(state, p).apply {
        addProperty("productId", p.str("id"))
        add("brands", JsonArray().apply { add(brandJson(p.str("brand"))) })
        add("categories", JsonArray().apply {
            categories.firstOrNull { it.str("id") == p.str("categoryId") }?.let { c -> path(c).forEach { add(categoryJson(it, 0)) } }
        })
        addProperty("pickup_available", stockTotal(p) > 0)
    }

    /** GET products: one page of the selected goods, sorted, with the meta the filters read. */
    fun goodsList(filter: String, search: String?, sort: String?, limit: Int, offset: Int): JsonObject {
        val seg = segments(filter)
        val selected = select(seg, search)
        val sorted = when (sort?.substringAfterLast('_')) {
            "price:asc" -> selected.sortedBy { it.num("price") ?: 0.0 }
            "price:desc" -> selected.sortedByDescending { it.num("price") ?: 0.0 }
            "discount:desc" -> selected.sortedByDescending { discount(it) }
            else -> selected
        }
        val page = sorted.drop(offset).take(limit)
        val category = categories.firstOrNull { it.str("alias") == seg["categories[].alias"] }
        // The filter values are counted over the goods before brand and price narrow them, so the
        // filter screens keep offering the other values.
        val base = select(seg - "brands[].id" - "price.price\$gte" - "price.price\$lte", search)
        return JsonObject().apply {
            add("meta", JsonObject().apply {
                addProperty("limit", limit)
                addProperty("offset", offset)
                addProperty("length", selected.size)
                addProperty("title", category?.str("title") ?: search)
                category?.let { add("category", categoryJson(it, 0)) }
                add("breadcrumbs", JsonArray().apply { category?.let { path(it).dropLast(1).forEach { c -> add(categoryJson(c, 0)) } } })
                search?.let { addProperty("search", it) }
                add("sort", JsonObject().apply { addProperty("popularity", "desc") })
                add("filter", JsonObject().apply {
                    add("main", filterValues(base))
                    add("gauge", filterValues(base))
                    add("filters", filtersSecond(base))
                    add("configuration", JsonObject().apply { add("fast_filters", JsonArray().apply { add("brands") }); addProperty("visible_count", 6) })
                    add("query", JsonObject().apply {
                        add("categories", JsonObject().apply { addProperty("alias", category?.str("alias") ?: "") })
                    })
                    add("urlOrder", JsonArray())
                })
                // The listing's card setup: tiles whose "to cart" button shows (the app hides it in a list without this).
                add("listing_customization", JsonObject().apply {
                    addProperty("format", "tile")
                    add("widget_elements", JsonArray().apply {
                        add(JsonObject().apply { addProperty("id", 1); addProperty("type", "cart-button"); addProperty("enabled", true) })
                    })
                })
            })
            add("items", JsonArray().apply { page.forEach { add(goodsJson(it)) } })
        }
    }

    private fun filterValues(goods: List<JsonObject>) = JsonObject().apply {
        add("brands", JsonArray().apply {
            goods.groupBy { it.str("brand") }.forEach { (brand, list) ->
                add(JsonObject().apply { addProperty("total", list.size); add("value", brandJson(brand)) })
            }
        })
        add("categories", JsonArray().apply {
            goods.groupBy { it.str("categoryId") }.forEach { (id, list) ->
                categories.firstOrNull { it.str("id") == id }?.let { c ->
                    add(JsonObject().apply { addProperty("total", list.size); add("value", categoryJson(c, 0, list.size)) })
                }
            }
        })
        // The shops holding any of the goods in stock, each with the number of such goods (the
        // availability in shops filter lists them).
        add("stores", JsonArray().apply {
            shops().forEach { shop ->
                val inStock = goods.count { (it.getAsJsonObject("stock")?.get(shop.str("id"))?.asInt ?: 0) > 0 }
                if (inStock > 0) add(JsonObject().apply { addProperty("total", inStock); add("value", shop) })
            }
        })
        val prices = goods.mapNotNull { it.num("price") }
        if (prices.isNotEmpty()) add("price", JsonObject().apply {
            add("price", JsonObject().apply {
                addProperty("title", "Цена")
                add("value", JsonObject().apply { addProperty("min", prices.min()); addProperty("max", prices.max()) })
            })
        })
    }

    /** The second filters' facets (meta.filter.filters): the brands with their goods counts, and the price range. */
    private fun filtersSecond(goods: List<JsonObject>) = JsonArray().apply {
        add(JsonObject().apply {
            addProperty("id", "brands"); addProperty("type", "multiple"); addProperty("title", "Бренд"); addProperty("visible_count", 5)
            add("values", JsonArray().apply {
                goods.groupBy { it.str("brand") }.forEach { (brand, list) ->
                    add(JsonObject().apply { addProperty("id", brand); addProperty("title", brand); addProperty("total", list.size) })
                }
            })
        })
        val prices = goods.mapNotNull { it.num("price") }
        if (prices.isNotEmpty()) add(JsonObject().apply {
            addProperty("id", "price"); addProperty("type", "range"); addProperty("title", "Цена"); addProperty("visible_count", 0)
            val range = JsonObject().apply { addProperty("total", goods.size); addProperty("min", prices.min()); addProperty("max", prices.max()) }
            add("value", JsonObject().apply { add("main", range); add("gauge", range.deepCopy()) })
        })
    }

    /** GET suggestions/all: the goods, brands and categories whose names hold the "query:" text. */
    fun suggestions(filter: String): JsonObject {
        val query = segments(filter)["query"].orEmpty().trim().lowercase()
        fun hit(text: String?) = query.isNotEmpty() && text.orEmpty().lowercase().contains(query)
        val goods = products.filter { hit(it.str("title")) }
        val brands = products.mapNotNull { it.str("brand") }.distinct().filter { hit(it) }
        val found = categories.filter { hit(it.str("title")) }
        fun suggestion(type: String, text: String?, filter: JsonObject) = JsonObject().apply {
            addProperty("text", text); addProperty("type", type); add("filter", filter); add("pictures", JsonArray())
        }
        return JsonObject().apply {
            add("meta", JsonObject())
            add("suggestions", JsonArray().apply {
                found.forEach { add(suggestion("category", it.str("title"), JsonObject().apply { add("category", categoryJson(it, 0)) })) }
                goods.forEach { add(suggestion("product", it.str("title"), JsonObject().apply { add("product", goodsJson(it)) })) }
            })
            add("brands_suggestions", JsonArray().apply {
                brands.forEach { add(suggestion("brand", it, JsonObject().apply { add("brand", brandJson(it)) })) }
            })
        }
    }
}
