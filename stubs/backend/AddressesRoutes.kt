/*
 * Stand-in for the store's delivery address endpoints (part of the backend stand-in, see
 * StoreBackend.kt): UsersAddressesApi's list of the signed-in user's addresses (GET
 * users/self/addresses, as ListResponse "resources"), a new one (POST, given an id) and the edit of one (PUT
 * users/self/addresses/{id}, which replaces the stored address with the request's fields; DELETE
 * removes it), and
 * RequiredAddressApi's receiving methods (GET users/self/receiving-methods): the user's addresses
 * and favourite shops, each favourite shop carrying its seed shop in the StoreData shape, and the
 * choice of one favourite shop as the default receiving method (PUT users/self/stores/{favourite id}), and a
 * receiving method added (POST users/self/receiving-methods: a shop or an address, made the default); and
 * UsersStoresApi's favourite shops and pickup points (GET users/self/stores, with expand=stores each carrying
 * its shop, as the meta and "resources" of FavoriteShops) and the shop card's adding of one (POST
 * users/self/stores with storeCode and storeType, refused with 409 when it is a favourite already) and removal
 * (DELETE users/self/stores/{favourite id}, answering the removed favourite); and
 * whether a courier delivers to a point (GET addresses/delivery-availability?filter=lat:{lat};lon:{lon}):
 * it does within 30 km of a seed shop.
 * A user has one default receiving method: a new default address or shop takes the mark from the rest. The
 * seed's userAddresses and favoriteShops (each with the owner's userId, left out of answers) are
 * the state at the start; other users' entries are never shown. Refused without a session.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.temporal.ChronoUnit
import stubs.backend.StoreBackend.Answer

fun StoreBackend.addressesRoutes() {
    val addresses = state.userAddresses
    var lastId = 0
    state.list("userAddresses").forEach { addresses[it.asJsonObject["id"].asString] = it.asJsonObject.deepCopy() }
    val favoriteShops = state.list("favoriteShops").map { it.asJsonObject }.toMutableList()
    fun answerOf(entry: JsonObject) = entry.deepCopy().apply { remove("userId") }
    fun addressesOf(userId: String) = JsonArray().apply {
        addresses.values.filter { it["userId"].asString == userId }.forEach { add(answerOf(it)) }
    }

    route("GET", "/v2/users/self/addresses") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        Answer(200, JsonObject().apply { add("resources", addressesOf(userId)) })
    }
    route("POST", "/v2/users/self/addresses") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val id = "addr-new-${++lastId}"
        val added = JsonParser.parseString(call.body).asJsonObject.apply {
            addProperty("id", id)
            addProperty("userId", userId)
            addProperty("createdAt", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString())
        }
        if (added["defaultItem"]?.takeUnless { it.isJsonNull }?.asBoolean == true) {
            addresses.values.filter { it["userId"].asString == userId }.forEach { it.addProperty("defaultItem", false) }
        }
        addresses[id] = added
        Answer(200, answerOf(added))
    }
    route("PUT", "/v2/users/self/addresses/{}") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val id = call.path.substringAfterLast('/')
        val old = addresses[id]?.takeIf { it["userId"].asString == userId } ?: return@route StoreBackend.error(404, "No address $id")
        val edited = JsonParser.parseString(call.body).asJsonObject.apply {
            addProperty("id", id)
            addProperty("userId", userId)
            add("createdAt", old["createdAt"])
        }
        // One default address a user: a new default takes the mark from the others.
        if (edited["defaultItem"]?.takeUnless { it.isJsonNull }?.asBoolean == true) {
            addresses.values.filter { it["userId"].asString == userId }.forEach { it.addProperty("defaultItem", false) }
            favoriteShops.filter { it["userId"].asString == userId }.forEach { it.addProperty("defaultItem", false) }
        }
        addresses[id] = edited
        Answer(200, answerOf(edited))
    }
    route("DELETE", "/v2/users/self/addresses/{}") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val id = call.path.substringAfterLast('/')
        addresses[id]?.takeIf { it["userId"].asString == userId } ?: return@route StoreBackend.error(404, "No address $id")
        addresses.remove(id)
        Answer(204)
    }
    route("PUT", "/v2/users/self/stores/{}") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val id = call.path.substringAfterLast('/')
        val chosen = favoriteShops.firstOrNull { it["id"].asString == id && it["userId"].asString == userId }
            ?: return@route StoreBackend.error(404, "No favourite shop $id")
        addresses.values.filter { it["userId"].asString == userId }.forEach { it.addProperty("defaultItem", false) }
        favoriteShops.filter { it["userId"].asString == userId }.forEach { it.addProperty("defaultItem", it === chosen) }
        Answer(204)
    }
    route("GET", "/v2/users/self/stores") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val shops = shops().associateBy { it["id"].asString }
        val own = favoriteShops.filter { it["userId"].asString == userId }
        Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply { addProperty("offset", 0); addProperty("limit", own.size); addProperty("total", own.size) })
            add("resources", JsonArray().apply {
                own.forEach { favorite ->
                    add(answerOf(favorite).apply { if (call.query["expand"] == "stores") add("store", shops[favorite["storeCode"].asString]) })
                }
            })
        })
    }
    route("POST", "/v2/users/self/stores") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val added = JsonParser.parseString(call.body).asJsonObject.apply {
            addProperty("id", "fav-new-${++lastId}")
            addProperty("userId", userId)
            addProperty("createdAt", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString())
        }
        if (favoriteShops.any { it["userId"].asString == userId && it["storeCode"].asString == added["storeCode"].asString }) {
            return@route StoreBackend.error(409, "Already a favourite")
        }
        favoriteShops += added
        Answer(200, answerOf(added))
    }
    route("GET", "/v2/addresses/delivery-availability") { call ->
        val point = call.query["filter"].orEmpty().split(';').associate { it.substringBefore(':') to it.substringAfter(':').toDoubleOrNull() }
        val lat = point["lat"] ?: return@route StoreBackend.error(400, "No point")
        val lon = point["lon"] ?: return@route StoreBackend.error(400, "No point")
        // Degrees to kilometres, near enough at these latitudes: 111 km a degree of latitude, less for longitude.
        val near = state.list("shops").map { it.asJsonObject }.any { shop ->
            val dLat = (shop["lat"].asDouble - lat) * 111
            val dLon = (shop["lon"].asDouble - lon) * 111 * Math.cos(Math.toRadians(lat))
            dLat * dLat + dLon * dLon <= 30.0 * 30.0
        }
        Answer(200, JsonObject().apply { addProperty("available", near) })
    }
    route("DELETE", "/v2/users/self/stores/{}") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val id = call.path.substringAfterLast('/')
        val removed = favoriteShops.firstOrNull { it["id"].asString == id && it["userId"].asString == userId }
            ?: return@route StoreBackend.error(404, "No favourite shop $id")
        favoriteShops -= removed
        Answer(200, answerOf(removed))
    }
    // A receiving method added (POST users/self/receiving-methods): a shop (its favourite entry, made anew
    // when the shop is no favourite yet) or an address, which becomes the user's default one.
    route("POST", "/v2/users/self/receiving-methods") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val body = JsonParser.parseString(call.body).asJsonObject
        val now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()
        val store = body["store"]?.takeIf { it.isJsonObject }?.asJsonObject
        val added = store?.let {
            favoriteShops.firstOrNull { it["userId"].asString == userId && it["storeCode"].asString == store["storeCode"].asString }
                ?: store.deepCopy().apply {
                    addProperty("id", "fav-new-${++lastId}"); addProperty("userId", userId); addProperty("createdAt", now)
                    if (!has("storeType")) addProperty("storeType", "store")
                }.also { favoriteShops += it }
        } ?: body["address"]?.takeIf { it.isJsonObject }?.asJsonObject?.deepCopy()?.apply {
            addProperty("id", "addr-new-${++lastId}"); addProperty("userId", userId); addProperty("createdAt", now)
            addresses[this["id"].asString] = this
        } ?: return@route StoreBackend.error(400, "No store or address")
        addresses.values.filter { it["userId"].asString == userId }.forEach { it.addProperty("defaultItem", it === added) }
        favoriteShops.filter { it["userId"].asString == userId }.forEach { it.addProperty("defaultItem", it === added) }
        Answer(200, JsonObject().apply { add(if (store != null) "store" else "address", answerOf(added)) })
    }
    route("GET", "/v2/users/self/receiving-methods") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val shops = shops().associateBy { it["id"].asString }
        Answer(200, JsonObject().apply {
            add("stores", JsonArray().apply {
                favoriteShops.filter { it["userId"].asString == userId }.forEach { favorite ->
                    val shop = shops[favorite["storeCode"].asString] ?: return@forEach
                    add(answerOf(favorite).apply { add("store", shop) })
                }
            })
            add("addresses", addressesOf(userId))
        })
    }
}
