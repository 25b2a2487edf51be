/*
 * Stand-in for the chat onboarding's messages (part of the backend stand-in, see StoreBackend.kt):
 * UsersApi.getOnBoardingMessages, GET users/self/onboarding?regionId=&deviceUUID=. Answers the seed's
 * chatOnboarding texts of the region asked for (none where the seed has none); an unknown region is refused.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.chatOnboardingRoutes() {
    route("GET", "/v2/users/self/onboarding") { call ->
        val regionId = call.query["regionId"]
        if (state.list("regions").none { it.asJsonObject["id"].asString == regionId }) return@route StoreBackend.error(404, "No region $regionId")
        val texts = state.list("chatOnboarding").map { it.asJsonObject }.firstOrNull { it["regionId"].asString == regionId }?.get("texts")
        Answer(200, JsonObject().apply { add("texts", texts?.deepCopy() ?: JsonArray()) })
    }
}
