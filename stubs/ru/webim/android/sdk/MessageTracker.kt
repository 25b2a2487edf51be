// Stand-in for the Webim chat SDK (see Webim.kt): hands out a session's history, newest first page
// first. The history is held here, so it is synced from the start.
package ru.webim.android.sdk

class MessageTracker internal constructor(private val history: List<Message>) {

    /** How many of the newest messages were handed out so far; older pages start before them. */
    private var handedOut = 0

    fun getLastMessages(limit: Int, callback: GetMessagesCallback) {
        handedOut = minOf(limit, history.size)
        callback.receive(history.takeLast(limit).toList())
    }

    /** The page of [limit] messages older than those handed out so far (empty at the start of the history). */
    fun getNextMessages(limit: Int, callback: GetMessagesCallback) {
        val page = history.dropLast(handedOut).takeLast(limit).toList()
        handedOut += page.size
        callback.receive(page)
    }

    fun setMessagesSyncedListener(listener: MessagesSyncedListener) = listener.messagesSynced()

    interface GetMessagesCallback {
        fun receive(messages: List<Message>)
    }

    interface MessagesSyncedListener {
        fun messagesSynced()
    }
}
