// Stand-in for the Webim chat SDK (ru.webim.sdk.android:webimclientsdkandroid, which no registry
// serves): the part the push handlers call, telling the chat service's pushes from the store's own.
package ru.webim.android.sdk

import org.json.JSONArray

object Webim {

    private val entry = Regex("""(?<=[{ ])(\w+)=(.*?)(?=, \w+=|}$)""")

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
}
