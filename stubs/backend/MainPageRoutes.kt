/*
 * Stand-in for the store's main page endpoints (part of the backend stand-in, see StoreBackend.kt):
 * the home page blocks (BlocksApi), shortcuts (ShortcutsApi), stories (StoriesApi), the banner slots
 * the banner blocks name (SlotsApi) and the constructor pages (PagesApi). Answers are computed from
 * the seed's mainPage* lists: blocks by placement, site, region and activity, in their order;
 * stories and banners by activity and date period.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import stubs.backend.StoreBackend.Answer

fun StoreBackend.mainPageRoutes() {
    route("GET", "/v4/ui/blocks") { call ->
        Answer(200, JsonObject().apply { add("items", state.mainPageBlocks(parseFilter(call.query["filter"]))) })
    }
    state.objects("mainPageBlocks").forEach { block ->
        route("GET", "/v4/ui/blocks/${block["id"].asInt}") { call ->
            val filter = parseFilter(call.query["filter"])
            val found = state.mainPageBlocks(filter).map { it.asJsonObject }.firstOrNull { it["id"].asInt == block["id"].asInt }
            found?.let { Answer(200, JsonObject().apply { add("item", it) }) } ?: StoreBackend.error(404, "No block ${block["id"]}")
        }
    }
    for (version in listOf("v1", "v2", "v3", "v4")) {
        route("GET", "/$version/shortcuts") { call ->
            val shortcuts = state.objects("mainPageShortcuts").filter { s ->
                call.query["status"]?.let { s["status"]?.asString == it } ?: true &&
                    call.query["site"]?.let { site -> s["site"]?.asString?.let { it == site } ?: true } ?: true
            }
            Answer(200, JsonObject().apply { add("shortcuts", jsonArrayOf(shortcuts)) })
        }
    }
    route("GET", "/v2/ui/stories") { call ->
        val active = parseFilter(call.query["filter"])["active"]?.let { it == "1" }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
        val stories = state.objects("mainPageStories").filter { active == null || isCurrent(it) == active }.drop(offset).take(limit)
        Answer(200, JsonObject().apply { add("items", jsonArrayOf(stories)) })
    }
    state.objects("mainPageStories").forEach { story ->
        route("GET", "/v2/ui/stories/${story["id"].asLong}") { Answer(200, JsonObject().apply { add("item", story) }) }
    }
    state.objects("mainPageSlots").forEach { slot ->
        val slotId = slot["id"].asString
        val banners = slot.getAsJsonArray("banners")
        for (version in listOf("v1", "v2")) {
            route("GET", "/$version/slots/$slotId") {
                val current = banners.map { it.asJsonObject }.filter { isCurrent(it) }.sortedBy { it["order"]?.asInt ?: 0 }
                Answer(200, JsonObject().apply { add("banners", jsonArrayOf(current)) })
            }
        }
    }
    state.objects("mainPagePages").forEach { page ->
        route("GET", "/v4/ui/pages/alias/${page["alias"].asString}") { Answer(200, page) }
    }
}

/** The active blocks whose placement, site and region match the filter, in their order. */
fun BackendState.mainPageBlocks(filter: Map<String, String>): JsonArray = jsonArrayOf(
    objects("mainPageBlocks")
        .filter { it["active"]?.asBoolean == true }
        .filter { b -> filter["placement"]?.let { b.getAsJsonObject("content")?.get("placement")?.asString == it } ?: true }
        .filter { b -> filter["site"]?.let { site -> b["site"]?.asString?.let { it == site } ?: true } ?: true }
        .filter { b -> filter["region.iso"]?.let { iso -> b.getAsJsonArray("regions")?.any { it.asString == iso } ?: true } ?: true }
        .sortedBy { it["order"]?.asInt ?: Int.MAX_VALUE }
)

/** "key:value;key:value" as the app's filter query parameters spell it. */
private fun parseFilter(filter: String?): Map<String, String> = filter.orEmpty().split(';')
    .mapNotNull { part -> part.split(':', limit = 2).takeIf { it.size == 2 } }
    .associate { (k, v) -> k to v }

/** Active, and today within its from..to (a story's own dates or a banner's period), when given. */
private fun isCurrent(item: JsonObject): Boolean {
    if (item["active"]?.asBoolean == false) return false
    val dates = item.getAsJsonObject("period") ?: item
    val today = LocalDate.now().toString()
    val from = dates["from"]?.takeIf { !it.isJsonNull }?.asString?.take(10)
    val to = dates["to"]?.takeIf { !it.isJsonNull }?.asString?.take(10)
    return (from == null || from <= today) && (to == null || today <= to)
}

private fun BackendState.objects(name: String): List<JsonObject> = list(name).map { it.asJsonObject }

private fun jsonArrayOf(items: List<JsonElement>) = JsonArray().also { out -> items.forEach { out.add(it) } }
