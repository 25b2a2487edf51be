/*
 * Stand-in for the store's shop endpoints (part of the backend stand-in, see StoreBackend.kt):
 * ShopApi's shop list (GET shops, by region iso and types, "store" unless asked for "pos", given as
 * parameters or as one filter) and one
 * shop (GET shops/{id}), each shop of the seed in the StoreData shape, its address carrying its
 * region's iso and city. Seed shops without a type are stores of the DM subtype.
 * The delivery calculation per shop of a region (DeliveryCalculationResponse) for one product
 * (products/{skuId}/delivery, .../delivery/offline) and for the caller's cart
 * (carts/{cartId}/delivery/calculation, and carts/shops by region iso and point types, which the
 * cart's delivery picker loads), from the seed's stock per shop.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import stubs.backend.StoreBackend.Answer

fun StoreBackend.shopsRoutes() {
    route("GET", "/v2/shops") { call ->
        // getStores asks by one filter, "region:RU-MOW;type:store,pos".
        val filter = call.query["filter"].orEmpty().split(';').map { it.split(':', limit = 2) }.filter { it.size == 2 }.associate { it[0] to it[1] }
        val types = (filter["type"] ?: call.query["type"] ?: "store").split(',')
        val iso = filter["region"] ?: call.query["region"]
        Answer(200, JsonArray().apply {
            shops().filter { it["type"].asString in types }
                .filter { iso == null || it["address"].asJsonObject["iso"]?.asString == iso }
                .forEach { add(it) }
        })
    }
    shops().forEach { shop ->
        route("GET", "/v2/shops/${shop["id"].asString}") { Answer(200, JsonArray().apply { add(shop) }) }
    }
    state.list("products").map { it.asJsonObject["id"].asString }.forEach { id ->
        val product: (StoreBackend.Call) -> Answer = { call -> Answer(200, deliveryCalculation(mapOf(id to 1), call.query["filter"])) }
        route("GET", "/v4/products/$id/delivery", product)
        route("GET", "/v4/products/$id/delivery/offline", product)
    }
    route("GET", "/v2/carts/{}/delivery/calculation") { call ->
        val lines = state.carts[call.session.orEmpty()]?.lines.orEmpty().filterValues { !it.postponed }
        Answer(200, deliveryCalculation(lines.mapValues { it.value.quantity }, call.query["filter"]))
    }
    route("GET", "/v4/carts/shops") { call ->
        val lines = state.carts[call.session.orEmpty()]?.lines.orEmpty().filterValues { !it.postponed }
        val types = call.query["types"]?.split(',')
        Answer(200, deliveryCalculation(lines.mapValues { it.value.quantity }, "region.iso:" + call.query["regionIso"].orEmpty(), types))
    }
}

/**
 * Each shop of the filter's region ("region.iso:RU-MOW;deliveryMethod:..."): all the goods there
 * today, part of them, or none, by the seed's stock of each good in that shop.
 */
private fun StoreBackend.deliveryCalculation(items: Map<String, Int>, filter: String?, types: List<String>? = null): JsonObject {
    val iso = filter.orEmpty().split(';').map { it.split(':', limit = 2) }.firstOrNull { it[0] == "region.iso" }?.getOrNull(1)
    val stock = state.list("products").map { it.asJsonObject }.filter { it["id"].asString in items }
        .associate { p -> p["id"].asString to p.getAsJsonObject("stock")?.entrySet()?.associate { (shop, n) -> shop to n.asInt }.orEmpty() }
    return JsonObject().apply {
        add("stores", JsonArray().also { stores ->
            shops().filter { iso == null || it["address"].asJsonObject["iso"]?.asString == iso }
                .filter { types == null || (if (it["type"].asString == "pos") "pickup_point" else "store") in types }.forEach { shop ->
                val id = shop["id"].asString
                val available = items.mapValues { (sku, quantity) -> minOf(quantity, stock[sku]?.get(id) ?: 0) }
                stores.add(JsonObject().apply {
                    add("store", JsonObject().apply {
                        addProperty("code", id)
                        addProperty("title", shop["title"].asString)
                        addProperty("type", if (shop["type"].asString == "pos") "pickup_point" else "store")
                        addProperty("kind", shop["subtype"].asString)
                        add("location", JsonObject().apply { addProperty("lat", shop["lat"].asDouble); addProperty("lon", shop["long"].asDouble) })
                        addProperty("address", shop["address"].asJsonObject["address"].asString)
                    })
                    addProperty("availability", when {
                        items.isNotEmpty() && available.all { (sku, n) -> n == items[sku] } -> "all_today"
                        available.values.any { it > 0 } -> "partial"
                        else -> "none"
                    })
                    add("products", JsonArray().also { a ->
                        available.forEach { (sku, n) -> a.add(JsonObject().apply { addProperty("skuId", sku); addProperty("qty", n); addProperty("noQty", items.getValue(sku) - n) }) }
                    })
                    addProperty("collectedAt", LocalDate.now().toString())
                    add("delivery", JsonObject().apply { addProperty("cost", 0); addProperty("minTh", 0) })
                })
            }
        })
        add("products", JsonArray().also { a -> items.keys.forEach { sku -> a.add(JsonObject().apply { addProperty("skuId", sku) }) } })
    }
}

/** A seed shop's working hours, "HH:mm-HH:mm" (10:00-22:00 unless the seed names others). */
internal fun workingHours(seed: JsonObject): String = seed["workingHours"]?.asString ?: "10:00-22:00"

/** The seed's shops as the app's StoreData reads them. */
internal fun StoreBackend.shops(): List<JsonObject> {
    val regions = state.list("regions").map { it.asJsonObject }.associateBy { it["id"].asString }
    return state.list("shops").map { it.asJsonObject }.map { seed ->
        val region = regions[seed["regionId"]?.asString]
        JsonObject().apply {
            addProperty("id", seed["id"].asString)
            addProperty("code", seed["id"].asString)
            addProperty("title", seed["title"].asString)
            addProperty("type", seed["type"]?.asString ?: "store")
            addProperty("subtype", seed["subtype"]?.asString ?: "DM")
            addProperty("city", region?.get("city")?.asString)
            addProperty("lat", seed["lat"].asDouble)
            // The shop list's StoreData reads "lon"; the delivery calculation's stores read "long".
            addProperty("lon", seed["lon"].asDouble)
            addProperty("long", seed["lon"].asDouble)
            addProperty("working_hours", workingHours(seed))
            // What a pickup point offers (fitting, partial checkout, returns), as the seed names it.
            listOf("fitting_available", "partial_checkout_available", "return_available").forEach { key -> seed[key]?.let { add(key, it) } }
            // Whether the shop sends express delivery (the express map shows these), as the seed's "express" says.
            seed["express"]?.let { add("express_delivery", it) }
            add("address", JsonObject().apply {
                addProperty("address", seed["address"].asString)
                addProperty("city", region?.get("city")?.asString)
                addProperty("region", region?.get("region")?.asString)
                addProperty("iso", region?.get("iso")?.asString)
            })
        }
    }
}
