/*
 * The services journal's endpoints of the store's backend stand-in (see StoreBackend.kt), ServicesApi
 * under /v1: service products (ServicesProductProductResponse, ServicesProductListResponse by "ids:N"), the service providers
 * (ServicesProviderListResponse) filtered by "categoryId:N" or "ids:N", with the session's visited
 * flag when asked with expand=visited, and marking a provider visited for the session. Products and providers come from the seed's servicesProducts and servicesProviders.
 * A product's form sent (send-form) is kept in [ServicesState.sentForms]; one that leaves a required field of its form
 * empty is answered with the status ERROR. The forms a session sent are its orders of services (GET utility/orders).
 * The products' list is filtered by the conditions of "key:value;..." (ids, providerId, categoryId of the product's provider, isFree).
 * The journal of a product (displayType "journal"): its pages from the seed's servicesJournalPages, each with its productId and
 * its parentId (none for the product's chapters): GET utility/journals/pages filtered by "productId:N" lists the product's
 * top pages (ServicesJournalChapterListResponse), GET utility/journals/pages/{id} answers the page with its child pages
 * (ServicesJournalArticleListResponse; for an article also its productId and its headerBlocks and contentBlocks, which
 * ServicesJournalArticlePageResponseDeserializer reads), both with the icons of the pages listed as resources.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.WeakHashMap
import stubs.backend.StoreBackend.Answer

/** The forms sent for the services' products: each with its productId, the session and the fields sent. */
class ServicesState {
    val sentForms = ArrayList<JsonObject>()
}

private val servicesStates = WeakHashMap<BackendState, ServicesState>()

val BackendState.services: ServicesState get() = synchronized(servicesStates) { servicesStates.getOrPut(this) { ServicesState() } }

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
    route("GET", "/v1/utility/products") { call ->
        // The filter's conditions, "key:value" joined by ';' (ids, providerId, categoryId as the provider's, isFree as 0/1).
        val filter = call.query["filter"].orEmpty().split(';').filter { ':' in it }.associate { it.substringBefore(':') to it.substringAfter(':') }
        val found = products().filter { product ->
            filter.all { (key, value) ->
                when (key) {
                    "ids" -> product["id"].asString in value.split(',')
                    "providerId" -> product["providerId"]?.asString == value
                    "categoryId" -> providers().any { it["id"].asString == product["providerId"]?.asString && it["categoryId"]?.asString == value }
                    "isFree" -> (product["isFree"]?.asBoolean == true) == (value == "1")
                    else -> true
                }
            }
        }
        Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply { addProperty("total", found.size) })
            add("products", JsonArray().apply { found.forEach { add(it.deepCopy()) } })
        })
    }
    route("GET", "/v1/utility/providers") { call ->
        val (key, value) = (call.query["filter"].orEmpty().split(':', limit = 2) + "").take(2)
        val seen = visited[call.session.orEmpty()].orEmpty()
        val found = providers().filter { provider ->
            when (key) {
                "categoryId" -> provider["categoryId"]?.asString == value
                "ids" -> provider["id"].asString in value.split(',')
                else -> true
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
                found.drop(offset).take(limit).forEach { provider ->
                    add(provider.deepCopy().apply {
                        remove("categoryId")
                        if ("visited" in call.query["expand"].orEmpty().split(',')) addProperty("visited", provider["id"].asLong in seen)
                    })
                }
            })
        })
    }
    // The session's orders of services: each form it sent for a product.
    route("GET", "/v1/utility/orders") { call ->
        val sent = state.services.sentForms.withIndex().filter { it.value["session"]?.asString == call.session.orEmpty() }
        Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply { addProperty("limit", sent.size); addProperty("offset", 0); addProperty("total", sent.size) })
            add("orders", JsonArray().apply {
                sent.forEach { (index, form) ->
                    val product = products().firstOrNull { it["id"].asLong == form["productId"].asLong } ?: return@forEach
                    add(JsonObject().apply {
                        addProperty("id", index + 1)
                        addProperty("productId", product["id"].asLong)
                        addProperty("providerId", product["providerId"].asLong)
                        addProperty("status", "Заявка принята")
                        addProperty("url", product["url"].asString)
                    })
                }
            })
        })
    }
    route("POST", "/v1/utility/products/{}/send-form") { call ->
        val id = idOf(call)
        val product = products().firstOrNull { it["id"].asLong == id } ?: return@route StoreBackend.error(404, "No product $id")
        val fields = JsonParser.parseString(call.body.ifBlank { "{}" }).asJsonObject.getAsJsonObject("fields") ?: JsonObject()
        // The form sent is the one whose fields the values are for; each of its required fields must have a value.
        val form = product.getAsJsonObject("settings")?.get("forms")?.takeIf { it.isJsonArray }?.asJsonArray
            ?.map { it.asJsonObject }
            ?.firstOrNull { form -> form.getAsJsonArray("fields")?.any { it.asJsonObject["id"]?.asString in fields.keySet() } == true }
        val missing = form?.getAsJsonArray("fields")?.map { it.asJsonObject }
            ?.filter { it["required"]?.asBoolean == true && fields[it["id"].asString]?.asString.isNullOrBlank() }
            .orEmpty()
        val status = if (form == null || missing.isNotEmpty()) "ERROR" else "OK"
        if (status == "OK") state.services.sentForms += JsonObject().apply {
            addProperty("productId", id)
            addProperty("session", call.session.orEmpty())
            add("fields", fields.deepCopy())
        }
        Answer(200, JsonObject().apply { add("result", JsonObject().apply { addProperty("status", status) }) })
    }
    fun pages() = state.list("servicesJournalPages").map { it.asJsonObject }
    /** A page as the lists show it: id, title, type, icon key and link. */
    fun listed(page: JsonObject) = JsonObject().apply { listOf("id", "title", "type", "icon", "url").forEach { key -> page[key]?.let { add(key, it.deepCopy()) } } }
    fun icons(listed: List<JsonObject>) = JsonObject().apply {
        add("icons", JsonObject().apply { listed.forEach { page -> page["icon"]?.takeIf { !it.isJsonNull }?.asString?.let { addProperty(it, page["iconUrl"]?.asString.orEmpty()) } } })
    }
    route("GET", "/v1/utility/journals/pages") { call ->
        val (key, value) = (call.query["filter"].orEmpty().split(':', limit = 2) + "").take(2)
        val found = pages().filter { page -> page["parentId"]?.isJsonNull != false && (key != "productId" || page["productId"]?.asString == value) }
        val limit = call.query["limit"]?.toIntOrNull() ?: 20
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val shown = found.drop(offset).take(limit)
        Answer(200, JsonObject().apply {
            add("meta", JsonObject().apply {
                addProperty("limit", limit)
                addProperty("offset", offset)
                addProperty("total", found.size)
            })
            add("pages", JsonArray().apply { shown.forEach { add(listed(it)) } })
            add("resources", icons(shown))
        })
    }
    route("GET", "/v1/utility/journals/pages/{}") { call ->
        val id = idOf(call)
        val page = pages().firstOrNull { it["id"].asLong == id } ?: return@route StoreBackend.error(404, "No page $id")
        val children = pages().filter { it["parentId"]?.takeIf { p -> !p.isJsonNull }?.asLong == id }
        Answer(200, JsonObject().apply {
            add("page", listed(page).apply {
                add("childPages", JsonArray().apply { children.forEach { add(listed(it)) } })
                page["settings"]?.let { add("settings", it.deepCopy()) }
                listOf("productId", "headerBlocks", "contentBlocks").forEach { key -> page[key]?.let { add(key, it.deepCopy()) } }
            })
            add("resources", icons(children))
        })
    }
    route("PUT", "/v1/utility/providers/{}/visited") { call ->
        val id = idOf(call)
        providers().firstOrNull { it["id"].asLong == id } ?: return@route StoreBackend.error(404, "No provider $id")
        visited.getOrPut(call.session.orEmpty()) { HashSet() } += id
        Answer(200)
    }
}
