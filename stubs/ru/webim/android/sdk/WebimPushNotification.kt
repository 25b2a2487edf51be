// Stand-in for the Webim chat SDK (see Webim.kt): a push of the chat service, as the push handlers
// read it.
package ru.webim.android.sdk

class WebimPushNotification(
    val type: NotificationType,
    /** "add" for a new message or file; the chat's other events are not shown. */
    val event: String?,
    /** The values the notification's text is formatted with (the operator's name, the message). */
    val params: List<String>?,
) {
    enum class NotificationType {
        OPERATOR_ACCEPTED,
        OPERATOR_FILE,
        OPERATOR_MESSAGE
    }
}
