/*
 * Stand-in for the SBP (fast payment system) members' service (part of the backend stand-in, see StoreBackend.kt;
 * the service can't be had): SbpApi's member lists, on the server setting's SBP address (/sbp/v1/). The members are
 * the seed's sbpMembers, each with its bank app's link template; "members" answers the links of the QR link named
 * in the X-PAYLOAD header (its QR id, the link's last path segment, and its query put into each template),
 * "members/qr" the templates themselves. A relative logo is served from this server.
 */
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.sbpRoutes() {
    fun members(link: (String) -> String) = JsonObject().apply {
        add("members", JsonArray().apply {
            state.list("sbpMembers").map { it.asJsonObject }.forEach { member ->
                add(JsonObject().apply {
                    addProperty("name", member["name"].asString)
                    addProperty("logo", member["logo"].asString.let { if (it.startsWith("/")) url + it else it })
                    addProperty("url", link(member["url"].asString))
                })
            }
        })
    }
    route("GET", "/sbp/v1/members") { call ->
        val payload = call.headers.entries.firstOrNull { it.key.equals("X-PAYLOAD", ignoreCase = true) }?.value
            ?: return@route StoreBackend.error(400, "No payload")
        val qrId = payload.substringBefore('?').substringAfterLast('/')
        val query = payload.substringAfter('?', "").let { if (it.isEmpty()) "" else "?$it" }
        Answer(200, members { it.replace(QR_PLACEHOLDER, qrId + query) })
    }
    route("GET", "/sbp/v1/members/qr") { Answer(200, members { it }) }
}

private const val QR_PLACEHOLDER = "{QRC_ID}{QUERY_STRING}"
