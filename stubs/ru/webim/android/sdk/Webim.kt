// Stand-in for the Webim chat SDK (ru.webim.sdk.android:webimclientsdkandroid, which no registry
// serves). The chat service it talks to is an outside server, so this is a plain stand-in that lets
// the app's chat run: a session keeps its visitor's message history in memory, with no operator
// and no network. It also reads the chat service's pushes for the push handlers.
package ru.webim.android.sdk

import android.content.Context
import com.google.gson.JsonObject
import org.json.JSONArray

object Webim {

    private val entry = Regex("""(?<=[{ ])(\w+)=(.*?)(?=, \w+=|}$)""")

    /** Each visitor's history (by the "id" of its visitor fields), kept across that visitor's sessions. */
    private val histories = mutableMapOf<String, MutableList<Message>>()

    @JvmStatic
    fun newSessionBuilder() = SessionBuilder()

    /**
     * Reads a push's data in its Map.toString() form ("{type=OPERATOR_MESSAGE, event=add,
     * params=["Anna","Hello"]}"). A push is the chat service's when its "type" is one of the chat's
     * notification types; any other push gives null.
     */
    @JvmStatic
    fun parseFcmPushNotification(data: String): WebimPushNotification? {
        val fields = entry.findAll(data.trim()).associate { it.groupValues[1] to it.groupValues[2] }
        val type = WebimPushNotification.NotificationType.values().firstOrNull { it.name == fields["type"] } ?: return null
        val params = fields["params"]?.let { raw -> JSONArray(raw).let { array -> List(array.length()) { array.getString(it) } } }
        return WebimPushNotification(type, fields["event"], params)
    }

    enum class PushSystem { FCM }

    /**
     * Collects a session's settings. Only the visitor fields matter here (they tell whose history
     * the session shows); the account, location, handlers and logger have no server to reach.
     */
    class SessionBuilder {
        private var visitorId = ""

        fun setContext(context: Context) = this
        fun setNotFatalErrorHandler(handler: NotFatalErrorHandler) = this
        fun setErrorHandler(handler: FatalErrorHandler) = this
        fun setAccountName(accountName: String) = this
        fun setLocation(location: String) = this
        fun setAppVersion(appVersion: String) = this
        fun setLogger(logger: WebimLog, verbosityLevel: WebimLogVerbosityLevel) = this
        fun setPushSystem(pushSystem: PushSystem) = this

        fun setVisitorFieldsJson(visitorFields: JsonObject) = apply {
            visitorId = visitorFields.getAsJsonObject("fields")?.get("id")?.asString.orEmpty()
        }

        fun build(callback: SessionCallback): WebimSession =
            WebimSession(callback, synchronized(histories) { histories.getOrPut(visitorId) { mutableListOf() } })

        enum class WebimLogVerbosityLevel { VERBOSE }

        /** Told when the session has started (on its first resume). */
        interface SessionCallback {
            fun onSuccess()
        }
    }
}
