/*
 * The zoo charity's endpoints of the store's backend stand-in (see StoreBackend.kt), ZooCharityApi
 * under /v2: the shelter's pets to help from the seed's charityPets, a page of them (limit, offset)
 * filtered as the app asks (type: animal types, age: age groups, details: attributes that must all
 * hold; each a comma list, absent for no filter) with the page's meta, and one pet by id (an unknown
 * id is refused with 404).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.charityRoutes() {
    val pets = state.list("charityPets").map { it.asJsonObject }
    fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString
    fun values(query: String?) = query?.split(',')?.filter { it.isNotEmpty() }.orEmpty()

    route("GET", "/v2/animal-shelter/vet-land/pets/approved") { call ->
        val types = values(call.query["type"])
        val ages = values(call.query["age"])
        val details = values(call.query["details"])
        val found = pets.filter { pet ->
            (types.isEmpty() || pet.text("animalType") in types) &&
                (ages.isEmpty() || pet.text("age") in ages) &&
                details.all { pet.getAsJsonObject("animalAttributes")?.get(it)?.asBoolean == true }
        }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: found.size
        Answer(200, JsonObject().apply {
            add("pets", JsonArray().apply { found.drop(offset).take(limit).forEach { add(it) } })
            add("meta", JsonObject().apply {
                addProperty("limit", limit)
                addProperty("offset", offset)
                addProperty("total", found.size)
            })
        })
    }
    route("GET", "/v2/animal-shelter/vet-land/pets/approved/{}") { call ->
        val id = call.path.substringAfterLast('/')
        pets.firstOrNull { it.text("id") == id }?.let { Answer(200, it) } ?: StoreBackend.error(404, "No pet $id")
    }
}
