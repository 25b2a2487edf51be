/*
 * The category customizations of the store's backend stand-in (see StoreBackend.kt): UiApiV4's
 * ui/customizations, which the goods list asks with a filter string of "key:value;" segments
 * ("category.alias:toys;region.iso:RU-MOW;has_filters:false", or "brand.id:…" for a brand). The
 * answer holds the seed's customizations made for that category alias or brand id, each with its
 * page-constructor blocks (a banner may open a popup with a title and HTML text).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.customizationRoutes() {
    route("GET", "/v4/ui/customizations") { call ->
        val seg = call.query["filter"].orEmpty().split(';').filter { it.contains(':') }
            .associate { it.substringBefore(':') to it.substringAfter(':') }
        val alias = seg["category.alias"]
        val brand = seg["brand.id"]
        val found = state.list("customizations").map { it.asJsonObject }.filter { c ->
            (alias != null && c["category"]?.asString == alias) || (alias == null && brand != null && c["brand"]?.asString == brand)
        }
        Answer(200, JsonObject().apply {
            add("items", JsonArray().apply {
                found.forEach { c -> add(c.deepCopy().apply { remove("category"); remove("brand") }) }
            })
        })
    }
}
