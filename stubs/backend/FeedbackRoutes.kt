/*
 * Stand-in for the store's order surveys (part of the backend stand-in, see StoreBackend.kt): FeedbackApi.
 * GET feedback/order/surveys answers the seed's orderSurveys; the NPS survey only while the app's nps_probability
 * is above 0. POST feedback/order/surveys-results (it needs a CSRF token that GET tokens/csrf gave) keeps the answer
 * in orderSurveyResults with its rating type and the user, and marks the survey type answered on that user's order
 * (its "surveys"), so the order asks for no survey any more.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.feedbackRoutes() {
    route("GET", "/v2/feedback/order/surveys") { call ->
        val npsOffered = (call.query["nps_probability"]?.toIntOrNull() ?: 0) > 0
        val surveys = state.list("orderSurveys").map { it.asJsonObject }.filter { npsOffered || it["type"].asString != "nps" }
        Answer(200, JsonObject().apply { add("survey_list", JsonArray().apply { surveys.forEach { add(it) } }) })
    }
    route("POST", "/v2/feedback/order/surveys-results") { call ->
        if (!csrf(call)) {
            return@route StoreBackend.error(403, "No CSRF token")
        }
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val type = call.query["rating_type"] ?: return@route StoreBackend.error(400, "No rating_type")
        val result = StoreBackend.gson.fromJson(call.body, JsonObject::class.java) ?: return@route StoreBackend.error(400, "No result")
        val order = state.list("orders").map { it.asJsonObject }
            .firstOrNull { it["code"].asString == result["order_id"]?.asString && it["userId"].asString == userId }
            ?: return@route StoreBackend.error(404, "No order ${result["order_id"]}")
        state.list("orderSurveyResults").add(result.deepCopy().apply {
            addProperty("rating_type", type)
            addProperty("userId", userId)
        })
        val answered = order.getAsJsonArray("surveys") ?: JsonArray().also { order.add("surveys", it) }
        if (answered.none { it.asString == type }) answered.add(type)
        Answer(200)
    }
}
