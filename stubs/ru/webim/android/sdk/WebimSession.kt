// Stand-in for the Webim chat SDK (see Webim.kt): a visitor's chat session. It has no connection to
// hold, so pausing keeps nothing back; a destroyed session refuses further calls.
package ru.webim.android.sdk

class WebimSession internal constructor(
    private val callback: Webim.SessionBuilder.SessionCallback,
    history: MutableList<Message>,
) {
    val stream = MessageStream(history)
    private var started = false

    fun resume() {
        stream.checkAlive()
        if (!started) {
            started = true
            callback.onSuccess()
        }
    }

    fun pause() = stream.checkAlive()

    fun destroy() {
        stream.destroyed = true
    }

    /** The stand-in sends no pushes, so the token is not kept. */
    fun setPushToken(token: String?) = stream.checkAlive()
}
