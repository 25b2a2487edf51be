/*
 * The children's endpoints of the store's backend stand-in (see StoreBackend.kt), UsersChildrenApi
 * under /v2: the signed-in user's children (list, one child, add, edit, delete; refused without a
 * session). A child is answered as ChildResponse / ChildResources read it (id, name, birthday,
 * gender, ordinalNumber); an add or edit without a name, gender or birthday is refused.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.childrenRoutes() {
    /** Child id to its answer, with the parent's id under "userId" (left out of answers). */
    val children = LinkedHashMap<String, JsonObject>()
    var lastId = 0
    fun answerOf(child: JsonObject) = child.deepCopy().apply { remove("userId") }
    fun JsonElement?.text() = this?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
    fun mine(userId: String) = children.values.filter { it["userId"].asString == userId }.sortedBy { it["ordinalNumber"].asInt }

    /** The child for a request body (EditChildRequest), or the missing field's name. */
    fun childOf(id: String, userId: String, call: StoreBackend.Call, ordinal: Int): Pair<JsonObject?, String?> {
        val request = call.json()
        val missing = listOf("name", "gender", "birthday").firstOrNull { request[it].text() == null }
        if (missing != null) return null to missing
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("userId", userId)
            listOf("name", "gender", "birthday").forEach { addProperty(it, request[it].text()) }
            addProperty("ordinalNumber", request["ordinalNumber"]?.takeUnless { it.isJsonNull }?.asInt?.takeIf { it > 0 } ?: ordinal)
        } to null
    }

    fun byIdRoutes(id: String) {
        val path = "/v2/users/self/children/$id"
        fun owned(call: StoreBackend.Call): JsonObject? = children[id]?.takeIf { it["userId"].asString == state.userOf(call) }
        route("GET", path) { call -> owned(call)?.let { Answer(200, answerOf(it)) } ?: StoreBackend.error(404, "No child $id") }
        route("PUT", path) { call ->
            val old = owned(call) ?: return@route StoreBackend.error(404, "No child $id")
            val (child, missing) = childOf(id, old["userId"].asString, call, old["ordinalNumber"].asInt)
            children[id] = child ?: return@route StoreBackend.error(400, "No $missing")
            Answer(204)
        }
        route("DELETE", path) { call ->
            owned(call) ?: return@route StoreBackend.error(404, "No child $id")
            children.remove(id)
            Answer(204)
        }
    }

    route("GET", "/v2/users/self/children") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        Answer(200, JsonObject().apply {
            add("resources", JsonArray().apply { mine(userId).forEach { add(answerOf(it)) } })
        })
    }
    route("POST", "/v2/users/self/children") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val ordinal = (mine(userId).maxOfOrNull { it["ordinalNumber"].asInt } ?: 0) + 1
        val (child, missing) = childOf((++lastId).toString(), userId, call, ordinal)
        child ?: return@route StoreBackend.error(400, "No $missing")
        children[child["id"].asString] = child
        byIdRoutes(child["id"].asString)
        Answer(204)
    }
}
