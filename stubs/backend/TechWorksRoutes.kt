/*
 * Stand-in for the store's downtime alerts (part of the backend stand-in, see StoreBackend.kt):
 * DowntimeApi's list (GET ui/downtime-alerts) of the seed's "downtime_alerts", filtered as the app
 * asks ("site:..;platform:..;target:..;region:..;active:true;": each alert must carry the site,
 * the platform, the target and the region among its own, and the asked activity), then paged.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.techWorksRoutes() {
    route("GET", "/v2/ui/downtime-alerts") { call ->
        val filter = call.query["filter"].orEmpty().split(';').filter { ':' in it }.associate { it.substringBefore(':') to it.substringAfter(':') }
        val lists = mapOf("platform" to "platforms", "target" to "targets", "region" to "regions")
        val alerts = state.list("downtime_alerts").map { it.asJsonObject }.filter { alert ->
            filter.all { (key, value) ->
                when (key) {
                    "site" -> alert["site"]?.asString == value
                    "active" -> alert["active"]?.asBoolean.toString() == value
                    else -> alert.getAsJsonArray(lists[key] ?: return@all true)?.any { it.asString == value } == true
                }
            }
        }
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: alerts.size
        Answer(200, JsonObject().apply { add("items", JsonArray().apply { alerts.drop(offset).take(limit).forEach(::add) }) })
    }
}
