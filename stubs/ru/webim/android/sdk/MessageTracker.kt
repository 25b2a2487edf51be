// Stand-in for the Webim chat SDK (see Webim.kt): hands out a session's history, newest first page
// first. The history is held here, so it is synced from the start.
package ru.webim.android.sdk

class MessageTracker internal constructor(private val history: List<Message>) {

    fun getLastMessages(limit: Int, callback: GetMessagesCallback) =
        callback.receive(history.takeLast(limit).toList())

    fun setMessagesSyncedListener(listener: MessagesSyncedListener) = listener.messagesSynced()

    interface GetMessagesCallback {
        fun receive(messages: List<Message>)
    }

    interface MessagesSyncedListener {
        fun messagesSynced()
    }
}
