/*
 * The pet profile's endpoints of the store's backend stand-in (see StoreBackend.kt), PetProfileApi
 * under /v2 (categories under /v4 too): the signed-in user's pets (list, one pet, create one or
 * several, edit, delete; refused without a session), and the pet catalog from the seed's petTypes,
 * petBreeds, petTerms and petCategories (types, terms, breeds of a type filtered by name, and a
 * type's goods categories built from the seed's catalog). A pet's type, breed, home, food, health
 * features and vaccinations are sent as codes and answered as the type's seed entries; an empty breed
 * code (a new pet without a breed sends one) is no breed; an unknown type or breed is refused. Birthday accruals (PetBirthdayApi): each pet whose birthday falls within
 * petTerms' validityDays of today earns bonusAmount, accrued validityDays before the birthday and
 * expiring validityDays after it. The seed's pets (request-shaped, with a userId) are created at the
 * start; a vaccination gets its type entry's name and goods category.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import stubs.backend.StoreBackend.Answer

fun StoreBackend.petsRoutes() {
    val pets = state.pets
    var lastId = 0
    val types = state.list("petTypes").map { it.asJsonObject }
    val breeds = state.list("petBreeds").map { it.asJsonObject }
    fun typeOf(code: String?) = types.firstOrNull { it["code"].asString == code }
    fun answerOf(pet: JsonObject) = pet.deepCopy().apply { remove("userId") }
    fun JsonObject.items(name: String) = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()
    fun JsonElement?.text() = this?.takeUnless { it.isJsonNull }?.asString

    /** The pet answer for a request body, or an error message. */
    fun petOf(id: String, userId: String, request: JsonObject, ordinal: Int): Pair<JsonObject?, String?> {
        val type = typeOf(request["type"].text()) ?: return null to "Unknown pet type ${request["type"]}"
        val code = type["code"].asString
        val breedCode = request["breed"].text()?.takeIf { it.isNotEmpty() }
        val breed = breedCode?.let { c -> breeds.firstOrNull { it["typeCode"].asString == code && it["code"].asString == c } ?: return null to "Unknown breed $c" }
        fun codes(name: String) = request.getAsJsonArray(name)?.map { it.asString }.orEmpty()
        fun chosen(list: String, wanted: List<String>) = JsonArray().apply { type.items(list).filter { it["code"].asString in wanted }.forEach { add(it) } }
        val vaccination = JsonArray()
        request.getAsJsonArray("vaccination")?.forEach { v ->
            val item = v.asJsonObject.deepCopy()
            type.items("vaccination").firstOrNull { it["code"].asString == item["code"].text() }?.let {
                item.addProperty("name", it["name"].asString)
                it["category"]?.let { category -> item.add("category", category) }
            }
            item["nextDate"].text()?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
                ?.let { item.addProperty("daysLeft", ChronoUnit.DAYS.between(LocalDate.now(), it)) }
            vaccination.add(item)
        }
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("userId", userId)
            add("type", type)
            breed?.let { add("breed", it) }
            request["name"].text()?.let { addProperty("name", it) }
            request["gender"].text()?.let { addProperty("gender", it) }
            request["birthday"].text()?.let { addProperty("birthday", it) }
            type.items("home").firstOrNull { it["code"].asString == request["home"].text() }?.let { add("home", it) }
            add("food", chosen("food", codes("food")))
            add("healthFeature", chosen("healthFeature", codes("healthFeature")))
            addProperty("ordinalNumber", request["ordinalNumber"]?.takeUnless { it.isJsonNull }?.asInt ?: ordinal)
            addProperty("neuter", request["neuter"]?.takeUnless { it.isJsonNull }?.asBoolean ?: false)
            request["imageId"].text()?.let { image -> add("image", JsonObject().apply { addProperty("id", image) }) }
            add("vaccination", vaccination)
        } to null
    }

    fun mine(userId: String) = pets.values.filter { it["userId"].asString == userId }

    fun byIdRoutes(id: String) {
        val path = "/v2/users/self/new-pets/$id"
        fun owned(call: StoreBackend.Call): JsonObject? = pets[id]?.takeIf { it["userId"].asString == state.userOf(call) }
        route("GET", path) { call -> owned(call)?.let { Answer(200, answerOf(it)) } ?: StoreBackend.error(404, "No pet $id") }
        route("PUT", path) { call ->
            val old = owned(call) ?: return@route StoreBackend.error(404, "No pet $id")
            val request = call.json()
            val (pet, refusal) = petOf(id, old["userId"].asString, request, old["ordinalNumber"].asInt)
            if (pet == null) return@route StoreBackend.error(400, refusal!!)
            pets[id] = pet
            Answer(200, answerOf(pet))
        }
        route("DELETE", path) { call ->
            owned(call) ?: return@route StoreBackend.error(404, "No pet $id")
            pets.remove(id)
            Answer(204)
        }
    }

    // The seed's pets (request-shaped, with their owner's "userId").
    state.list("pets").forEach { seeded ->
        val request = seeded.asJsonObject
        val userId = request["userId"].asString
        val (pet, refusal) = petOf((++lastId).toString(), userId, request, (mine(userId).maxOfOrNull { it["ordinalNumber"].asInt } ?: 0) + 1)
        checkNotNull(pet) { refusal!! }
        pets[pet["id"].asString] = pet
        byIdRoutes(pet["id"].asString)
    }

    route("GET", "/v2/users/self/new-pets") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val limit = call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
        val list = mine(userId).sortedBy { it["ordinalNumber"].asInt }.take(limit)
        Answer(200, JsonObject().apply {
            add("pets", JsonArray().apply {
                list.forEach { pet ->
                    // brief=1 asks for the compact list: id, type and image only.
                    add(if (call.query["brief"] == "1") JsonObject().apply {
                        add("id", pet["id"]); add("type", pet["type"]); pet["image"]?.let { add("image", it) }
                    } else answerOf(pet))
                }
            })
            add("meta", JsonObject().apply {
                addProperty("total", list.size)
                addProperty("limit", limit.coerceAtMost(list.size))
                addProperty("offset", 0)
            })
        })
    }
    // One pet as an object, or several (the anonymous pets synced after sign-in) as an array.
    route("POST", "/v2/users/self/new-pets") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val body = StoreBackend.gson.fromJson(call.body, JsonElement::class.java)
        val requests = if (body?.isJsonArray == true) body.asJsonArray.map { it.asJsonObject } else listOfNotNull(body?.asJsonObject)
        var ordinal = mine(userId).maxOfOrNull { it["ordinalNumber"].asInt } ?: 0
        val created = requests.map { request ->
            val (pet, refusal) = petOf((++lastId).toString(), userId, request, ++ordinal)
            pet ?: return@route StoreBackend.error(400, refusal!!)
        }
        created.forEach { pets[it["id"].asString] = it; byIdRoutes(it["id"].asString) }
        val answers = created.map { answerOf(it) }
        Answer(200, if (body?.isJsonArray == true) JsonArray().apply { answers.forEach { add(it) } } else answers.first())
    }

    route("GET", "/v2/users/self/pets/birthday-accruals") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val terms = state.petTerms()
        val days = terms["validityDays"]?.asLong ?: 0
        val today = LocalDate.now()
        val card = state.user(userId)?.getAsJsonObject("card")?.get("pan").text()
        Answer(200, JsonObject().apply {
            add("resources", JsonArray().apply {
                mine(userId).forEach { pet ->
                    val born = pet["birthday"].text()?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: return@forEach
                    // This year's birthday, or last or next year's when that one is nearer.
                    val birthday = listOf(-1L, 0L, 1L).map { born.withYear(today.year).plusYears(it) }
                        .minBy { Math.abs(ChronoUnit.DAYS.between(today, it)) }
                    if (Math.abs(ChronoUnit.DAYS.between(today, birthday)) > days) return@forEach
                    add(JsonObject().apply {
                        addProperty("petId", pet["id"].asString.toBigDecimal())
                        addProperty("loyaltyCardNumber", card)
                        addProperty("accrualDate", birthday.minusDays(days).toString())
                        addProperty("birthday", birthday.toString())
                        addProperty("expirationDate", birthday.plusDays(days).toString())
                        addProperty("amount", terms["bonusAmount"]?.asBigDecimal)
                    })
                }
            })
        })
    }
    route("GET", "/v2/pets/types") { call ->
        val wanted = call.query["petTypeCode"]
        Answer(200, JsonObject().apply {
            add("items", JsonArray().apply { types.filter { wanted == null || it["code"].asString == wanted }.forEach { add(it) } })
        })
    }
    route("GET", "/v2/pets/terms") { Answer(200, state.petTerms()) }
    for (type in types) {
        val code = type["code"].asString
        route("GET", "/v2/pets/$code/breeds") { call ->
            val name = call.query["name"]?.lowercase()
            val found = breeds.filter { it["typeCode"].asString == code && (name.isNullOrEmpty() || name in it["name"].asString.lowercase()) }
            val offset = call.query["offset"]?.toIntOrNull() ?: 0
            val limit = call.query["limit"]?.toIntOrNull() ?: found.size
            Answer(200, JsonObject().apply {
                add("items", JsonArray().apply { found.drop(offset).take(limit).forEach { add(it) } })
                add("meta", JsonObject().apply {
                    addProperty("total", found.size); addProperty("offset", offset); addProperty("limit", limit)
                })
            })
        }
        val categories: (StoreBackend.Call) -> Answer = { Answer(200, JsonObject().apply { add("items", petCategories(code)) }) }
        route("GET", "/v2/pets/$code/categories", categories)
        route("GET", "/v4/pets/$code/categories", categories)
    }
}

/** The terms in force: the first of the seed's petTerms. */
private fun BackendState.petTerms(): JsonObject = list("petTerms").firstOrNull()?.asJsonObject ?: JsonObject()

/** The goods categories of a pet type: each seed category of petCategories with its products. */
private fun StoreBackend.petCategories(typeCode: String): JsonArray = JsonArray().apply {
    val ids = state.list("petCategories").map { it.asJsonObject }.firstOrNull { it["typeCode"].asString == typeCode }
        ?.getAsJsonArray("categoryIds")?.map { it.asString }.orEmpty()
    val categories = state.list("categories").map { it.asJsonObject }
    ids.forEachIndexed { order, id ->
        val category = categories.firstOrNull { it["id"].asString == id } ?: return@forEachIndexed
        add(JsonObject().apply {
            addProperty("order", order)
            addProperty("alias", category["alias"].asString)
            addProperty("title", category["title"].asString)
            add("products", JsonArray().apply {
                state.list("products").map { it.asJsonObject }.filter { it["categoryId"].asString == id }.forEach { add(goodsJson(state, it)) }
            })
        })
    }
}
