/*
 * The product card's endpoints of the store's backend stand-in (see StoreBackend.kt): the product
 * with its breadcrumbs and its sizes (ProductsV4Api.getProduct, ProductsApi.getProduct/getProductNew), its
 * promotions, its light delivery (where it can be had in the region and its shops), its full delivery
 * (ProductsApi.getDeliveryInfo: each shop of the region that holds it, with the shops) and the user's
 * availability notifications
 * (UsersProductNotificationApi). Each answer is computed from the seed's products, their stock by
 * shop, the shops' regions, the categories and the vendors.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.util.UUID
import stubs.backend.StoreBackend.Answer

fun StoreBackend.addProductRoutes() {
    val notifications = ArrayList<JsonObject>()
    state.list("products").forEach { p ->
        val id = p.asJsonObject["id"].asString
        route("GET", "/v4/products/$id") { call -> Answer(200, productCard(state, id, url).also { state.recordView(call, id) }) }
        route("GET", "/v2/products/$id") { call -> Answer(200, productCard(state, id, url).also { state.recordView(call, id) }) }
        route("GET", "/v2/products/new/$id") { call -> Answer(200, productCard(state, id, url).also { state.recordView(call, id) }) }
        route("GET", "/v4/promotions/product/$id") { Answer(200, JsonArray()) }
        route("GET", "/v4/products/$id/delivery-light") { call -> Answer(200, lightDelivery(state, id, call.query["filter"].orEmpty())) }
        route("GET", "/v2/products/$id/delivery") { call -> Answer(200, fullDelivery(state, id, call.query["filter"].orEmpty())) }
    }
    route("GET", "/v2/users/self/products-notifications") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        Answer(200, JsonObject().apply { add("items", notifications.filter { it["userId"].asString == user }.toJsonArray()) })
    }
    route("POST", "/v2/users/self/products-notifications") { call ->
        val user = state.userOf(call) ?: return@route StoreBackend.error(401, "Unauthorized")
        val body = call.json().getAsJsonObject("item")
        val productId = body["product_id"].asString
        if (productOf(state, productId) == null) return@route StoreBackend.error(404, "No product $productId")
        val item = notifications.firstOrNull { it["userId"].asString == user && it["product_id"].asString == productId }
            ?: body.deepCopy().apply {
                addProperty("id", UUID.randomUUID().toString())
                addProperty("userId", user)
                notifications += this
                val itemId = this["id"].asString
                route("DELETE", "/v2/users/self/products-notifications/$itemId") { del ->
                    val owned = notifications.firstOrNull { it["id"].asString == itemId && it["userId"].asString == del.session?.let { s -> state.sessions[s] } }
                        ?: return@route StoreBackend.error(404, "No notification $itemId")
                    notifications -= owned
                    Answer(200, JsonObject().apply { add("item", owned) })
                }
            }
        Answer(200, JsonObject().apply { add("item", item) })
    }
}

private fun productOf(state: BackendState, id: String): JsonObject? =
    state.list("products").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

private fun stockOf(product: JsonObject): Map<String, Int> =
    product.getAsJsonObject("stock")?.entrySet()?.associate { (shop, n) -> shop to n.asInt }.orEmpty()

private fun shopsOf(state: BackendState) = state.list("shops").map { it.asJsonObject }

private fun isoOf(state: BackendState, regionId: String?): String? =
    state.list("regions").map { it.asJsonObject }.firstOrNull { it["id"].asString == regionId }?.get("iso")?.asString

/** The percentage saved paying [paid] instead of [full], rounded to the nearest (990 of 1 190: 16.8 → 17). */
private fun percentSaved(full: BigDecimal, paid: BigDecimal): Int =
    (full - paid).multiply(BigDecimal(100)).divide(full, 0, RoundingMode.HALF_UP).toInt()

/** The product in the Goods shape (ProductsV4Api.getProduct's Product.item), stock summed over the shops. */
fun goodsJson(state: BackendState, product: JsonObject): JsonObject {
    val stock = stockOf(product).filterValues { it > 0 }
    val total = stock.values.sum()
    val price = product["price"].asBigDecimal
    val oldPrice = product["oldPrice"]?.takeUnless { it.isJsonNull }?.asBigDecimal
    val shops = shopsOf(state).filter { it["id"].asString in stock }
    return JsonObject().apply {
        addProperty("id", product["id"].asString)
        addProperty("code", product["id"].asString)
        addProperty("skuId", product["id"].asString)
        addProperty("title", product["title"].asString)
        add("price", JsonObject().apply { addProperty("price", price); addProperty("currency", "RUB") })
        if (oldPrice != null) add("old_price", JsonObject().apply { addProperty("price", oldPrice); addProperty("currency", "RUB") })
        add("prices", JsonObject().apply { addProperty("sale", price); addProperty("base", oldPrice ?: price); oldPrice?.let { addProperty("old", it) } })
        addProperty("hasDiscount", oldPrice != null)
        oldPrice?.let { addProperty("discount_percentage", percentSaved(it, price)) }
        addProperty("availableQuantity", total)
        addProperty("maxQuantity", total)
        addProperty("availableAny", total > 0)
        addProperty("isOutOfStock", total == 0)
        addProperty("deep_discount", state.deepDiscountOf(product["id"].asString) != null)
        add("bank_calculations", state.bankCalculationsOf(price))
        add("available", JsonObject().apply {
            add("online", JsonObject().apply { add("warehouse_codes", JsonArray()) })
            add("offline", JsonObject().apply {
                add("region_iso_codes", shops.mapNotNull { isoOf(state, it["regionId"]?.asString) }.distinct().toStrings())
                add("stores", shops.map { it["id"].asString }.toStrings())
            })
        })
        add("brands", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("id", product["brand"].asString)
                addProperty("title", product["brand"].asString)
                addProperty("is_zoozavr", false)
            })
        })
        add("categories_ids", JsonArray().apply { add(product["categoryId"].asString) })
        vendorOf(state, product["id"].asString)?.let { add("vendor", it) }
        // A product sold in boxes too: the box's piece count, its price a piece (the app adds the single piece) and the
        // percentage saved a piece on the product's price (140 of 150: 6.7 → 7).
        product["box"]?.asJsonObject?.let { box ->
            add("box", JsonObject().apply {
                addProperty("count", box["count"].asInt)
                add("price", JsonObject().apply { addProperty("price", box["price"].asBigDecimal); addProperty("currency", "RUB") })
                addProperty("discountPercent", percentSaved(price, box["price"].asBigDecimal))
            })
        }
        product["labels"]?.let { add("labels", it.deepCopy()) }
        add("pictures", JsonArray())
        // A product's sizes are the seed's products marked as its sizes ("sizeOf"), each titled by its size.
        add("variants", state.list("products").map { it.asJsonObject }.filter { it["sizeOf"]?.asString == product["id"].asString }.map { size ->
            goodsJson(state, size).apply {
                addProperty("type", "SIZE")
                addProperty("title", size["size"].asString)
                addProperty("parent_id", product["id"].asString)
            }
        }.toJsonArray())
        add("variations", JsonArray())
        addProperty("rating", 0)
        addProperty("review_count", 0)
    }
}

/** The seed's vendor that sells the product, in the Vendor shape (its product ids left out). */
private fun vendorOf(state: BackendState, productId: String): JsonObject? = state.list("vendors").map { it.asJsonObject }
    .firstOrNull { v -> v.getAsJsonArray("productIds").any { it.asString == productId } }
    ?.deepCopy()?.apply { remove("productIds") }

/**
 * The Product answer: the goods, with the product's pictures and videos (seed paths served under [root]), and
 * the breadcrumbs of its category, root first.
 */
private fun productCard(state: BackendState, id: String, root: String): JsonObject {
    val product = productOf(state, id)!!
    val categories = state.list("categories").map { it.asJsonObject }
    val crumbs = generateSequence(categories.firstOrNull { it["id"].asString == product["categoryId"].asString }) { c ->
        c["parentId"]?.takeUnless { it.isJsonNull }?.asString?.let { parent -> categories.firstOrNull { it["id"].asString == parent } }
    }.toList().asReversed()
    return JsonObject().apply {
        add("item", goodsJson(state, product).apply {
            add("pictures", picturesJson(product, root))
            // Its videos (Video: id, type, url), a seed path served under [root].
            product.getAsJsonArray("videos")?.let { videos ->
                add("videos", JsonArray().apply {
                    videos.forEach { v -> add(v.asJsonObject.deepCopy().apply { addProperty("url", get("url").asString.let { if (it.startsWith("/")) root + it else it }) }) }
                })
            }
        })
        add("meta", JsonObject().apply {
            add("breadcrumbs", JsonArray().apply {
                crumbs.forEachIndexed { level, c ->
                    add(JsonObject().apply {
                        addProperty("id", c["id"].asString)
                        addProperty("alias", c["alias"].asString)
                        addProperty("title", c["title"].asString)
                        addProperty("name", c["title"].asString)
                        addProperty("level", level + 1)
                    })
                }
            })
            // A product with "cardBlocks" in the seed has its card customized: those blocks in that order.
            add("product_card_customization", product.getAsJsonArray("cardBlocks")?.let { blocks ->
                JsonObject().apply {
                    add("product_card_elements", JsonArray().apply {
                        blocks.forEachIndexed { i, type -> add(JsonObject().apply { addProperty("id", i + 1); addProperty("type", type.asString); addProperty("enabled", true) }) }
                    })
                }
            } ?: JsonNull.INSTANCE)
        })
    }
}

/** The product's pictures (PictureResponse): each seed path as the original, web and thumbnail links. */
private fun picturesJson(product: JsonObject, root: String): JsonArray = JsonArray().apply {
    product.getAsJsonArray("pictures")?.forEach { path ->
        add(JsonObject().apply {
            addProperty("title", product["title"].asString)
            addProperty("original", root + path.asString)
            addProperty("web", root + path.asString)
            addProperty("thumbnail", root + path.asString)
        })
    }
}

/**
 * LightWeightDelivery for a filter such as "region.iso:RU-MOW;stores[].id:101,102": pickup in the
 * region's shops that hold the product (today), an order to the region's other shops and to its
 * pickup points (tomorrow, see [orderShops]), and one entry for each asked shop that holds it.
 */
private fun lightDelivery(state: BackendState, id: String, filter: String): JsonObject {
    val parts = filter.split(';').mapNotNull { it.split(':', limit = 2).takeIf { kv -> kv.size == 2 } }.associate { (k, v) -> k to v }
    val iso = parts["region.iso"]
    val asked = parts["stores[].id"]?.split(',').orEmpty()
    val stock = stockOf(productOf(state, id)!!).filterValues { it > 0 }
    val inRegion = shopsOf(state).filter { it["id"].asString in stock && isoOf(state, it["regionId"]?.asString) == iso }
    val today = LocalDate.now().toString()
    val ordered = orderShops(state, stock, iso)
    val points = orderShops(state, stock, iso, "pos")
    fun delivery(count: Int?, type: String = "store", date: String = today) = JsonObject().apply {
        count?.let { addProperty("count", it) }
        addProperty("type", type)
        addProperty("date", date)
        add("price", JsonObject().apply { addProperty("value", 0); addProperty("currency", "RUB") })
    }
    return JsonObject().apply {
        add("regionInfo", JsonObject().apply {
            add("deliveries", JsonArray().apply {
                if (inRegion.isNotEmpty()) add(delivery(inRegion.size))
                if (ordered.isNotEmpty()) add(delivery(ordered.size, "pickup", LocalDate.now().plusDays(1).toString()))
                if (points.isNotEmpty()) add(delivery(points.size, "pos", LocalDate.now().plusDays(1).toString()))
            })
        })
        add("storesInfo", shopsOf(state).filter { it["id"].asString in asked && it["id"].asString in stock }.map { shop ->
            JsonObject().apply {
                addProperty("code", shop["id"].asString)
                addProperty("title", shop["title"].asString)
                addProperty("type", "store")
                add("delivery", delivery(null))
            }
        }.toJsonArray())
        add("locationsInfo", JsonArray())
    }
}

/**
 * Delivery for a filter such as "region.iso:RU-MOW": in-store purchase today in each shop of the
 * region that holds the product (stock volume "high" from 5 pieces, "last" for one, else "low"), an order to
 * the region's other shops and to its pickup points (tomorrow), and those shops by id.
 */
private fun fullDelivery(state: BackendState, id: String, filter: String): JsonObject {
    val iso = filter.split(';').map { it.split(':', limit = 2) }.firstOrNull { it[0] == "region.iso" }?.getOrNull(1)
    val stock = stockOf(productOf(state, id)!!).filterValues { it > 0 }
    val shops = shopsOf(state).filter { it["id"].asString in stock && (iso == null || isoOf(state, it["regionId"]?.asString) == iso) }
    val today = LocalDate.now().toString()
    val ordered = orderShops(state, stock, iso)
    val points = orderShops(state, stock, iso, "pos")
    fun variants(type: String) = shops.filter { (it["type"]?.asString ?: "store") == type }.map { shop ->
        JsonObject().apply {
            addProperty("storeId", shop["id"].asString)
            addProperty("stock_volume", stock.getValue(shop["id"].asString).let { n -> if (n >= 5) "high" else if (n == 1) "last" else "low" })
            addProperty("date", today)
            add("price", JsonObject().apply { addProperty("price", 0); addProperty("currency", "RUB") })
        }
    }.toJsonArray()
    fun orderVariants(shops: List<JsonObject>) = shops.map { shop ->
        JsonObject().apply {
            addProperty("storeId", shop["id"].asString)
            addProperty("date", LocalDate.now().plusDays(1).toString())
            add("price", JsonObject().apply { addProperty("price", 0); addProperty("currency", "RUB") })
        }
    }.toJsonArray()
    return JsonObject().apply {
        add("types", JsonObject().apply {
            val store = variants("store")
            if (store.size() > 0) add("store", JsonObject().apply { add("variants", store); addProperty("variants_by_region", false) })
            if (ordered.isNotEmpty()) add("pickup", JsonObject().apply { add("variants", orderVariants(ordered)); addProperty("variants_by_region", false) })
            if (points.isNotEmpty()) add("pos", JsonObject().apply { add("variants", orderVariants(points)); addProperty("variants_by_region", false) })
        })
        add("stores", JsonObject().apply {
            (shops + ordered + points).forEach { shop ->
                add(shop["id"].asString, JsonObject().apply {
                    addProperty("id", shop["id"].asString)
                    addProperty("code", shop["id"].asString)
                    addProperty("title", shop["title"].asString)
                    addProperty("type", shop["type"]?.asString ?: "store")
                    addProperty("subtype", shop["subtype"]?.asString ?: "DM")
                    addProperty("lat", shop["lat"].asDouble)
                    addProperty("lon", shop["lon"].asDouble)
                    addProperty("working_hours", workingHours(shop))
                    add("address", JsonObject().apply { addProperty("address", shop["address"].asString) })
                })
            }
        })
    }
}

/**
 * The region's shops (or its pickup points, type "pos") that don't hold the product while another shop does: it is
 * brought there by order.
 */
private fun orderShops(state: BackendState, stock: Map<String, Int>, iso: String?, type: String = "store"): List<JsonObject> =
    if (stock.isEmpty()) emptyList()
    else shopsOf(state).filter {
        it["id"].asString !in stock && (it["type"]?.asString ?: "store") == type && (iso == null || isoOf(state, it["regionId"]?.asString) == iso)
    }

private fun List<String>.toStrings() = JsonArray().also { a -> forEach { a.add(it) } }
private fun List<JsonObject>.toJsonArray() = JsonArray().also { a -> forEach { a.add(it) } }
