/*
 * Stand-in for the store's trigger communication settings (part of the backend stand-in, see
 * StoreBackend.kt): TriggerCommunicationApi's limits of how often the app may show a trigger
 * notification (GET ui/pers-com/settings, the seed's "triggerLimitSettings"); PATCH pers-com/notifications-events
 * (with a CSRF token that GET tokens/csrf gave) keeps the events the app reports (a notification viewed, closed or
 * followed, with its time) in triggerNotificationEvents.
 */
package stubs.backend

import com.google.gson.JsonArray
import stubs.backend.StoreBackend.Answer

fun StoreBackend.triggerCommunicationRoutes() {
    route("GET", "/v2/ui/pers-com/settings") { Answer(200, state.section("triggerLimitSettings")) }
    route("PATCH", "/v2/pers-com/notifications-events") { call ->
        if (!csrf(call)) {
            return@route StoreBackend.error(403, "No CSRF token")
        }
        StoreBackend.gson.fromJson(call.body, JsonArray::class.java).forEach { state.triggerNotificationEvents += it.asJsonObject }
        Answer(200)
    }
}
