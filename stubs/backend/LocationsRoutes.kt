/*
 * Stand-in for the store's address search and geocoding (part of the backend stand-in, see
 * StoreBackend.kt): LocationsApiV2's city suggestions (GET locations/cities?q=, the seed regions
 * whose city starts with the query, in the RegionResponse shape), street and house suggestions (GET
 * locations/streetsandhouses?q=, the seed streetAddresses whose "street, house" holds every word of the
 * query; a filter "kladrId:CODE" keeps that city's houses), the lookup of one address
 * (GET locations/byaddress, by yandexId or by its text) and reverse geocoding (GET
 * locations/bycoordinates?lat=&lon=, the nearest seeded house). Addresses are answered in the
 * Address shape: the house's fields with its region's country, region, city and codes.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.locationsRoutes() {
    val regions = state.list("regions").map { it.asJsonObject }
    fun regionOf(house: JsonObject) = regions.firstOrNull { it["city_code"].asString == house["city_code"].asString }
    fun addressOf(house: JsonObject) = JsonObject().apply {
        val region = regionOf(house)
        listOf("country", "region", "city", "code", "region_kladr_id", "iso").forEach { key -> region?.get(key)?.let { add(key, it) } }
        house.entrySet().forEach { (key, value) -> add(key, value) }
        addProperty("address", listOfNotNull(region?.get("city")?.asString, house["street"].asString, house["house"].asString).joinToString(", "))
    }
    val addresses = state.list("streetAddresses").map { addressOf(it.asJsonObject) }
    fun words(text: String) = text.lowercase().split(' ', ',').filter { it.isNotBlank() }
    fun answer(found: List<JsonObject>) = Answer(200, JsonArray().apply { found.forEach { add(it.deepCopy()) } })

    route("GET", "/v2/locations/cities") { call ->
        val query = call.query["q"].orEmpty().trim().lowercase()
        answer(regions.filter { it["city"].asString.lowercase().startsWith(query) })
    }
    route("GET", "/v2/locations/streetsandhouses") { call ->
        val cityCode = call.query["filter"]?.takeIf { it.startsWith("kladrId:") }?.substringAfter(':')?.takeUnless { it == "null" }
        val query = words(call.query["q"].orEmpty())
        answer(addresses.filter { address ->
            val text = "${address["street"].asString} ${address["house"].asString}".lowercase()
            (cityCode == null || address["city_code"].asString.startsWith(cityCode)) && query.all { it in text }
        })
    }
    route("GET", "/v2/locations/byaddress") { call ->
        val yandexId = call.query["yandexId"]
        val query = words(call.query["q"].orEmpty())
        answer(addresses.filter { address ->
            if (yandexId != null) address["yandex_id"].asString == yandexId
            else query.isNotEmpty() && query.all { it in words(address["address"].asString) }
        })
    }
    route("GET", "/v2/locations/bycoordinates") { call ->
        val lat = call.query.getValue("lat").toDouble()
        val lon = call.query.getValue("lon").toDouble()
        answer(listOfNotNull(addresses.minByOrNull { (it["lat"].asDouble - lat) * (it["lat"].asDouble - lat) + (it["lon"].asDouble - lon) * (it["lon"].asDouble - lon) }))
    }
}
