/*
 * Stand-in for the store's trigger communication settings (part of the backend stand-in, see
 * StoreBackend.kt): TriggerCommunicationApi's limits of how often the app may show a trigger
 * notification (GET ui/pers-com/settings, the seed's "triggerLimitSettings"); PATCH pers-com/notifications-events
 * (with a CSRF token that GET tokens/csrf gave) keeps the events the app reports (a notification viewed, closed or
 * followed, with its time) in triggerNotificationEvents. The trigger notifications (seed "triggerNotifications"): one is
 * sent over the socket (sendTriggerNotification, SocketIoServer.kt) with a new cancellation token; its content is
 * GET v4 pers-com/notifications/{id}/content; DELETE pers-com/notifications keeps the app's cancellations of the ones
 * it sent (a token it did not give for that notification is refused).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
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
    route("GET", "/v4/pers-com/notifications/{}/content") { call ->
        val notification = triggerNotification(call.path.split("/")[4]) ?: return@route StoreBackend.error(404, "No notification")
        Answer(200, JsonObject().apply { listOf("promotionId", "promotionName", "content").forEach { add(it, notification[it]) } })
    }
    route("DELETE", "/v2/pers-com/notifications") { call ->
        if (!csrf(call)) {
            return@route StoreBackend.error(403, "No CSRF token")
        }
        val cancels = StoreBackend.gson.fromJson(call.body, JsonArray::class.java).map { it.asJsonObject }
        if (cancels.any { state.triggerTokens[it["notificationId"].asString] != it["cancellationToken"]?.asString }) {
            return@route StoreBackend.error(400, "Unknown cancellation token")
        }
        state.triggerCancellations += cancels
        Answer(200)
    }
}

private fun StoreBackend.triggerNotification(id: String): JsonObject? =
    state.list("triggerNotifications").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

/**
 * Sends the seed's trigger notification [id] to the app over the socket ("notification": its id, a new cancellation
 * token, its user and promotion); answers how many connected sockets it reached.
 */
fun StoreBackend.sendTriggerNotification(id: String): Int {
    val notification = triggerNotification(id) ?: error("No trigger notification $id")
    val token = UUID.randomUUID().toString().also { state.triggerTokens[id] = it }
    return socketIo.emit("notification", JsonObject().apply {
        addProperty("nid", id)
        addProperty("ct", token)
        add("uid", notification["userId"])
        add("pid", notification["promotionId"])
    })
}
