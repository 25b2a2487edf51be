/*
 * Implements SocketClient over a Socket.IO socket. Outgoing maps are sent as Gson JSON under the
 * "event" name. Incoming "notification" messages go to SocketMessageListener, while connect and
 * disconnect callbacks are kept per event name in listeners and served by one
 * SocketEventDispatcher per event. The notification flow is created lazily and kept in
 * notificationFlows, which NotificationEmitter reads.
 */
package ru.melvilor.dmbonus.socketio

import com.google.gson.Gson
import io.socket.client.Socket
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

class SocketIoClient(
    ioDispatcher: CoroutineDispatcher,
    private val socket: Socket,
) : SocketClient {

    internal val gson = Gson()
    @JvmField internal val scope = CoroutineScope(Job() + ioDispatcher)

    @JvmField internal val listeners = mutableMapOf<String, MutableList<() -> Any?>>()
    internal val notificationFlows = mutableMapOf<String, MutableSharedFlow<Any?>>()

    override fun connect() {
        socket.connect()
    }

    override fun disconnect() {
        socket.disconnect()
    }

    override fun emit(map: LinkedHashMap<String, Any?>) {
        socket.emit("event", gson.toJson(map))
    }

    override fun addConnectListener(listener: () -> Any?) = addListener("connect", listener)

    override fun addDisconnectListener(listener: () -> Any?) = addListener("disconnect", listener)

    /**
     * Removing the old handler first keeps a single notification handler attached, since the
     * notifications getter calls this on every access.
     */
    override fun registerNotificationListener() {
        socket.off("notification")
        socket.on("notification", SocketMessageListener(this))
    }

    override val isConnected get() = socket.connected()

    override val notifications: NotificationFlow
        get() {
            registerNotificationListener()

            var notificationFlow: MutableSharedFlow<Any?>? = notificationFlows["notification"]
            if (notificationFlow != null) return NotificationFlow(notificationFlow, this)

            // A default MutableSharedFlow has no replay or buffer: emit waits for every
            // subscriber, and items sent with no subscriber are dropped.
            notificationFlow = MutableSharedFlow()
            notificationFlows["notification"] = notificationFlow

            return NotificationFlow(notificationFlow, this)
        }

    fun addListener(event: String, listener: () -> Any?) {
        // Only the first listener for an event attaches a socket handler; later ones are appended
        // to the list it serves.
        if (listeners[event].isNullOrEmpty()) {
            listeners[event] = mutableListOf(listener)
            socket.on(event, SocketEventDispatcher(this, event))
        } else {
            listeners[event]?.add(listener)
        }
    }
}
