/*
 * Stand-in for the store's user feedback polls (part of the backend stand-in, see StoreBackend.kt):
 * UserFeedbackApi's general settings (GET polls-settings, the seed's "pollsSettings"), the active polls
 * of a platform (GET polls/active: each seed poll that is active for Android, with its show condition),
 * a poll's scheme once the app starts it (POST poll-results/start, by the body's pollId; an unknown poll
 * is refused), and the answers sent (PATCH poll-results/answer, kept in the state's pollAnswers; an
 * unknown poll is refused).
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.pollsRoutes() {
    route("GET", "/v2/polls-settings") { Answer(200, state.section("pollsSettings")) }
    route("GET", "/v2/polls/active") { call ->
        val polls = state.list("polls").map { it.asJsonObject }
            .filter { call.query["platform"] == "android" && it["status"].asString == "active" && it["platformAndroid"].asBoolean }
        Answer(200, JsonArray().apply {
            polls.forEach { poll -> add(JsonObject().apply { add("id", poll["id"]); add("showCondition", poll["showCondition"]) }) }
        })
    }
    route("POST", "/v2/poll-results/start") { call ->
        val pollId = call.json()["pollId"].asString
        val poll = state.poll(pollId) ?: return@route StoreBackend.error(404, "No poll $pollId")
        Answer(200, JsonObject().apply {
            add("id", poll["id"])
            add("status", poll["status"])
            add("platformAndroid", poll["platformAndroid"])
            add("pollData", poll["pollData"])
        })
    }
    route("PATCH", "/v2/poll-results/answer") { call ->
        val answer = call.json()
        if (state.poll(answer["pollId"].asString) == null) return@route StoreBackend.error(404, "No poll ${answer["pollId"]}")
        state.pollAnswers += answer
        Answer(200)
    }
}

private fun BackendState.poll(id: String): JsonObject? = list("polls").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
