/*
 * Stand-in for the bonus programme's FAQ (part of the backend stand-in, see StoreBackend.kt): BonusApi.loadFaqData.
 * GET app/faq of the bonus server (/api/mobile/v2/ under the Localhost server setting) answers the seed's bonusFaq
 * questions with their answers and sort order, in the status shape of the bonus server's responses (code 0, no error).
 * POST token/refresh (BonusApi.refreshToken, after an answer of the expired-token code 2003) answers new tokens.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import stubs.backend.StoreBackend.Answer

fun StoreBackend.bonusFaqRoutes() {
    route("GET", "/api/mobile/v2/app/faq") {
        Answer(200, JsonObject().apply {
            add("items", JsonArray().apply { state.list("bonusFaq").forEach { add(it.deepCopy()) } })
            addProperty("code", 0)
            addProperty("error", false)
            addProperty("message", "")
            addProperty("suggestion", "")
        })
    }
    route("POST", "/api/mobile/v2/token/refresh") {
        Answer(200, JsonObject().apply {
            addProperty("accessToken", "access-${UUID.randomUUID()}")
            addProperty("refreshToken", "refresh-${UUID.randomUUID()}")
            addProperty("code", 0)
            addProperty("error", false)
            addProperty("message", "")
            addProperty("suggestion", "")
        })
    }
}
