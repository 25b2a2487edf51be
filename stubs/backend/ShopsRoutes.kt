/*
 * Stand-in for the store's shop endpoints (part of the backend stand-in, see StoreBackend.kt):
 * ShopApi's shop list (GET shops, by region iso and type, "store" unless asked for "pos") and one
 * shop (GET shops/{id}), each shop of the seed in the StoreData shape, its address carrying its
 * region's iso and city. Seed shops without a type are stores of the DM subtype.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.shopsRoutes() {
    route("GET", "/v2/shops") { call ->
        val type = call.query["type"] ?: "store"
        val iso = call.query["region"]
        Answer(200, JsonArray().apply {
            shops().filter { it["type"].asString == type }
                .filter { iso == null || it["address"].asJsonObject["iso"]?.asString == iso }
                .forEach { add(it) }
        })
    }
    shops().forEach { shop ->
        route("GET", "/v2/shops/${shop["id"].asString}") { Answer(200, JsonArray().apply { add(shop) }) }
    }
}

/** The seed's shops as the app's StoreData reads them. */
private fun StoreBackend.shops(): List<JsonObject> {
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
            addProperty("long", seed["lon"].asDouble)
            addProperty("working_hours", seed["workingHours"]?.asString ?: "10:00-22:00")
            add("address", JsonObject().apply {
                addProperty("address", seed["address"].asString)
                addProperty("city", region?.get("city")?.asString)
                addProperty("region", region?.get("region")?.asString)
                addProperty("iso", region?.get("iso")?.asString)
            })
        }
    }
}
