// Stand-in for the Webim chat SDK (see Webim.kt): told of each message added to or changed in the
// history (the stand-in removes none).
package ru.webim.android.sdk

interface MessageListener {
    /** [before] is the message the new one follows, null when it is the first. */
    fun messageAdded(before: Message?, message: Message)
    fun messageChanged(from: Message, to: Message)
}
