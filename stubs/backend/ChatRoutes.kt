/*
 * Stand-in for the help desk chat (part of the backend stand-in, see StoreBackend.kt; the help desk
 * service can't be had): the store's session endpoint (NewChatApi, GET users/self/help-desc/session)
 * gives the signed-in user one chat id, valid for an hour; the chat page that the app's WebView
 * opens (/ru/omnichannel/chat?id=..) lists that chat's messages under a form that posts a new one
 * to the same address, where it is stored and listed. A plain HTML page: no script, no operator.
 */
package stubs.backend

import java.net.URLDecoder
import java.util.UUID
import java.util.WeakHashMap
import stubs.backend.StoreBackend.Answer

/** The chats: each user's chat id, and each chat's messages in the order they were sent. */
class HelpDeskChat {
    val chatIds = HashMap<String, String>()
    val messages = HashMap<String, MutableList<String>>()
}

private val chatStates = WeakHashMap<BackendState, HelpDeskChat>()

val BackendState.helpDeskChat: HelpDeskChat get() = synchronized(chatStates) { chatStates.getOrPut(this) { HelpDeskChat() } }

fun StoreBackend.chatRoutes() {
    route("GET", "/v2/users/self/help-desc/session") { call ->
        val userId = state.userOf(call) ?: return@route StoreBackend.error(401, "Not signed in")
        val id = state.helpDeskChat.chatIds.getOrPut(userId) { UUID.randomUUID().toString() }
        state.helpDeskChat.messages.getOrPut(id) { mutableListOf() }
        Answer(200, com.google.gson.JsonObject().apply {
            addProperty("id", id)
            addProperty("expires", (System.currentTimeMillis() / 1000 + 3600).toString())
        })
    }
    route("GET", "/ru/omnichannel/chat") { call -> chatPage(call.query["id"]) }
    route("POST", "/ru/omnichannel/chat") { call ->
        val messages = call.query["id"]?.let { state.helpDeskChat.messages[it] } ?: return@route StoreBackend.error(404, "No chat ${call.query["id"]}")
        val text = call.body.split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it[0] == "message" }?.getOrNull(1)?.let { URLDecoder.decode(it, "UTF-8") }?.trim()
        if (text.isNullOrEmpty()) return@route StoreBackend.error(400, "Empty message")
        messages += text
        chatPage(call.query["id"])
    }
}

private fun StoreBackend.chatPage(id: String?): Answer {
    val messages = id?.let { state.helpDeskChat.messages[it] } ?: return StoreBackend.error(404, "No chat $id")
    val html = buildString {
        append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><div id=\"widget-app\"><ul>")
        messages.forEach { append("<li>").append(it.escapeHtml()).append("</li>") }
        append("</ul><form method=\"post\"><input name=\"message\"><button>Send</button></form></div></body></html>")
    }
    return Answer(200, bytes = html.toByteArray(), contentType = "text/html; charset=utf-8")
}

private fun String.escapeHtml() = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
