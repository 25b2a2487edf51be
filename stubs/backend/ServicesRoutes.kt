/*
 * The services journal's endpoints of the store's backend stand-in (see StoreBackend.kt), ServicesApi
 * under /v1: one service product (ServicesProductProductResponse), the service providers
 * (ServicesProviderListResponse) filtered by "categoryId:N", "ids:N" and "visited" terms of the
 * filter query, and marking a provider visited for the session. Products and providers come from the seed's servicesProducts and servicesProviders.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.servicesRoutes() {
    /** Session (or "" without one) to the ids of the providers it visited. */
    val visited = HashMap<String, MutableSet<Long>>()
    fun products() = state.list("servicesProducts").map { it.asJsonObject }
    fun providers() = state.list("servicesProviders").map { it.asJsonObject }
    fun idOf(call: StoreBackend.Call) = call.path.split('/').first { it.toLongOrNull() != null }.toLong()

    route("GET", "/v1/utility/products/{}") { call ->
        val id = idOf(call)
        val product = products().firstOrNull { it["id"].asLong == id } ?: return@route StoreBackend.error(404, "No product $id")
        Answer(200, JsonObject().apply { add("product", product.deepCopy()) })
    }
    route("GET", "/v1/utility/providers") { call ->
        val terms = call.query["filter"].orEmpty().split(',').filter { it.isNotBlank() }
        val seen = visited[call.session.orEmpty()].orEmpty()
        val found = providers().filter { provider ->
            val id = provider["id"].asLong
            terms.all { term ->
                val (key, value) = (term.split(':', limit = 2) + "").take(2)
                when (key) {
                    "categoryId" -> provider["categoryId"]?.asString == value
                    "ids" -> id.toString() == value
                    "visited" -> id in seen
                    else -> true
                }
            }
        }
        val limit = call.query["limit"]?.toIntOrNull() ?: 20
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply {
                addProperty("limit", limit)
                addProperty("offset", offset)
                addProperty("total", found.size)
            })
            add("providers", JsonArray().apply {
                found.drop(offset).take(limit).forEach { add(it.deepCopy().apply { remove("categoryId") }) }
            })
        })
    }
    route("PUT", "/v1/utility/providers/{}/visited") { call ->
        val id = idOf(call)
        providers().firstOrNull { it["id"].asLong == id } ?: return@route StoreBackend.error(404, "No provider $id")
        visited.getOrPut(call.session.orEmpty()) { HashSet() } += id
        Answer(200)
    }
}
