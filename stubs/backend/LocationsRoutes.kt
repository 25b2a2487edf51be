/*
 * Stand-in for the store's address look-ups (part of the backend stand-in, see StoreBackend.kt),
 * LocationsApiV2's: city suggestions (GET locations/cities?q=), street and house suggestions within a
 * city (GET locations/streetsandhouses?q=&filter=kladrId:{KLADR code[,paired code]}&region={city name}), the full
 * address of a chosen suggestion (GET locations/byaddress?yandexId= or ?q=) and the address nearest to
 * a point (GET locations/bycoordinates?lat=&lon=). Computed from the seed's locationCities (RegionResponse
 * shape) and locationStreets (each street of a city with its houses), answered in the Address shape.
 * A query matches a city or street that holds it (any case); "street, house" or "street house" lists
 * the street's houses that start with the house part.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.locationsRoutes() {
    val cities = state.list("locationCities").map { it.asJsonObject }
    val streets = state.list("locationStreets").map { it.asJsonObject }
    fun cityOf(street: JsonObject) = cities.first { it["city_code"].asString == street["cityCode"].asString }

    /**
     * The street (house null) or one of its houses in the Address shape; yandex_id is "street id" or "street id/house".
     * Its code is KLADR-like: the city's code, the street's place in the seed, the house's place (00 for the street).
     * A house stands at its street's point, given as exact (geo_accuracy 0); a street alone as a street's (2).
     */
    fun address(street: JsonObject, house: String?): JsonObject {
        val city = cityOf(street)
        val name = street["street"].asString
        val houseNumber = house?.let { (street.getAsJsonArray("houses").map { h -> h.asString }.indexOf(it) + 1).toString().padStart(4, '0') }
        return JsonObject().apply {
            addProperty("address", listOfNotNull(city["city"].asString, name, house).joinToString(", "))
            add("country", city["country"])
            add("region", city["region"])
            add("city", city["city"])
            addProperty("street", name)
            house?.let { addProperty("house", it) }
            addProperty("code", city["code"].asString + (streets.indexOf(street) + 1).toString().padStart(4, '0') + (houseNumber ?: "00"))
            addProperty("geo_accuracy", if (house != null) 0 else 2)
            add("city_code", city["city_code"])
            add("region_kladr_id", city["region_kladr_id"])
            add("iso", city["iso"])
            add("lat", street["lat"])
            add("lon", street["lon"])
            addProperty("yandex_id", listOfNotNull(street["id"].asString, house).joinToString("/"))
        }
    }
    fun houses(street: JsonObject) = street.getAsJsonArray("houses").map { it.asString }
    /** A KLADR code holds the codes that start with its digits up to its last non-zero one (at least the region's two): 77000000000 holds 7700000000000. */
    fun kladrHolds(filter: String, code: String) = code.startsWith(filter.trim().trimEnd('0').padEnd(2, '0'))

    /** The streets of a city (by code, else by name; all without either) that hold the query's street part, or their matching houses. */
    fun search(query: String, cityCodes: List<String>?, cityName: String?): List<JsonObject> {
        val text = query.trim().lowercase()
        val lastWord = text.substringAfterLast(' ', "")
        val (streetPart, housePart) = when {
            ',' in text -> text.substringBefore(',').trim() to text.substringAfter(',').substringBefore(',').trim()
            lastWord.firstOrNull()?.isDigit() == true -> text.substringBeforeLast(' ').trim() to lastWord
            else -> text to null
        }
        return streets
            .filter { street ->
                when {
                    cityCodes != null -> cityCodes.any { kladrHolds(it, street["cityCode"].asString) }
                    cityName != null -> cityOf(street)["city"].asString.equals(cityName, ignoreCase = true)
                    else -> true
                }
            }
            .filter { streetPart in it["street"].asString.lowercase() }
            .flatMap { street ->
                if (housePart == null) listOf(address(street, null))
                else houses(street).filter { it.lowercase().startsWith(housePart) }.map { address(street, it) }
            }
    }

    route("GET", "/v2/locations/cities") { call ->
        val query = call.query["q"].orEmpty().trim().lowercase()
        Answer(200, JsonArray().apply {
            cities.filter { query in it["city"].asString.lowercase() }
                .sortedByDescending { it["rating"]?.asFloat ?: 0f }
                .forEach { add(it.deepCopy()) }
        })
    }
    route("GET", "/v2/locations/streetsandhouses") { call ->
        val cityCodes = call.query["filter"]?.substringAfter("kladrId:", "")?.takeIf { it.isNotEmpty() && it != "null" }?.split(',')
        val found = search(call.query["q"].orEmpty(), cityCodes, call.query["region"]?.takeIf { it.isNotBlank() })
        Answer(200, JsonArray().apply { found.take(10).forEach { add(it) } })
    }
    route("GET", "/v2/locations/byaddress") { call ->
        val yandexId = call.query["yandexId"]
        val found = if (yandexId != null) {
            val street = streets.firstOrNull { it["id"].asString == yandexId.substringBefore('/') }
            val house = yandexId.substringAfter('/', "").ifEmpty { null }
            listOfNotNull(street?.takeIf { house == null || house in houses(it) }?.let { address(it, house) })
        } else {
            // The app sends "street, house, city" (Address.humanReadable(true)).
            val query = call.query["q"].orEmpty()
            val city = query.substringAfterLast(',').trim()
            search(query.substringBeforeLast(','), null, city).filter { found ->
                query.equals(listOfNotNull(found["street"], found["house"], found["city"]).joinToString(", ") { it.asString }, ignoreCase = true)
            }
        }
        Answer(200, JsonArray().apply { found.forEach { add(it) } })
    }
    route("GET", "/v2/locations/bycoordinates") { call ->
        val lat = call.query.getValue("lat").toDouble()
        val lon = call.query.getValue("lon").toDouble()
        val nearest = streets.minByOrNull { (it["lat"].asDouble - lat).let { d -> d * d } + (it["lon"].asDouble - lon).let { d -> d * d } }
        Answer(200, JsonArray().apply { nearest?.let { add(address(it, null)) } })
    }
}
