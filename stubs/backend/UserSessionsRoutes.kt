/*
 * Stand-in for the signed-in user's sessions (part of the backend stand-in, see StoreBackend.kt): UserSessionApi's
 * list (GET users/self/sessions: the calling session as current, the user's other sessions as others), one session's
 * details (GET users/self/sessions/{id}, the user's own sessions only) and the end of one (DELETE
 * users/self/sessions/{id}, which needs a CSRF token). A session is titled by its number among the user's sessions;
 * its date is when the stand-in first listed it; its login method is the phone code (the stand-in's only sign-in).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import stubs.backend.StoreBackend.Answer

fun StoreBackend.userSessionsRoutes() {
    val firstSeen = HashMap<String, String>()
    fun sessionsOf(userId: String) = state.sessions.filterValues { it == userId }.keys.sorted()
    fun brief(userId: String, id: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("title", "Сеанс ${sessionsOf(userId).indexOf(id) + 1}")
        addProperty("date", firstSeen.getOrPut(id) { Instant.now().toString() })
    }
    route("GET", "/v2/users/self/sessions") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        Answer(200, JsonObject().apply {
            add("current", brief(userId, call.session!!))
            add("others", JsonArray().apply { sessionsOf(userId).filter { it != call.session }.forEach { add(brief(userId, it)) } })
        })
    }
    route("GET", "/v2/users/self/sessions/{}") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val id = call.path.substringAfterLast('/')
        if (id !in sessionsOf(userId)) return@route StoreBackend.error(404, "No session $id")
        Answer(200, brief(userId, id).apply { addProperty("loginMethod", "Код по SMS") })
    }
    route("DELETE", "/v2/users/self/sessions/{}") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        if (!csrf(call)) return@route StoreBackend.error(403, "No CSRF token")
        val id = call.path.substringAfterLast('/')
        if (id !in sessionsOf(userId)) return@route StoreBackend.error(404, "No session $id")
        state.sessions -= id
        Answer(204)
    }
}
