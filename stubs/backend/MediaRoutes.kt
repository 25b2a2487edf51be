/*
 * Stand-in for the store's image upload (part of the backend stand-in, see StoreBackend.kt): MediaApi.postMediaImages,
 * POST media/images with the file as multipart field "file". A signed-in user's upload with a CSRF token gets a new
 * media id (which a pet's imageId then names); an upload without a session, a token or a file is refused.
 */
package stubs.backend

import com.google.gson.JsonObject
import stubs.backend.StoreBackend.Answer

fun StoreBackend.mediaRoutes() {
    var lastId = 0
    route("POST", "/v2/media/images") { call ->
        if (state.userOf(call) == null) return@route StoreBackend.error(401, "Not signed in")
        if (!csrf(call)) return@route StoreBackend.error(403, "No CSRF token")
        if ("name=\"file\"" !in call.body) return@route StoreBackend.error(400, "No file")
        Answer(200, JsonObject().apply {
            addProperty("status", "ok")
            add("media", JsonObject().apply { addProperty("id", "img-${++lastId}") })
        })
    }
}
