/*
 * Owns a single lazily created socket client and sends trigger analytics events through it.
 * flushAnalytics, clearAnalytics and syncAnalytics all get the socket from the mutex-guarded
 * getOrCreateSocket, so the factory is called once while the field stays set. flushAnalytics
 * registers the notification listener and connects, clearAnalytics disconnects, and syncAnalytics
 * wraps the socket's notifications. storeAnalyticsEvents emits at once when connected. Otherwise
 * it may park a pending event, which the connect listener sends later.
 */
package ru.melvilor.dmbonus.data.triggercommunication

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerAnalyticsRepository
import ru.melvilor.dmbonus.socketio.SocketClient

class TriggerCommunicationSocketManager(
    private val triggerCommunicationSocketFactory: TriggerCommunicationSocketFactory
) : TriggerAnalyticsRepository {

    @Volatile
    private var socket: SocketClient? = null
    private val mutex = Mutex()
    /**
     * Holds at most one unsent event, so a newer pending event replaces an older one that has not
     * been sent yet.
     */
    private var pendingEvents: LinkedHashMap<String, Any?>? = null

    override suspend fun flushAnalytics() {
        getOrCreateSocket().registerNotificationListener()
        getOrCreateSocket().connect()
    }

    override suspend fun clearAnalytics() {
        getOrCreateSocket().disconnect()
    }

    override suspend fun syncAnalytics(): SocketNotificationFlow {
        return SocketNotificationFlow(getOrCreateSocket().notifications)
    }

    override fun storeAnalyticsEvents(event: LinkedHashMap<String, Any?>, storePending: Boolean) {
        if (socket?.isConnected == true) {
            socket?.emit(event)
        } else {
            // Keep the event to be sent once the socket connects
            if (storePending) {
                synchronized(this) { pendingEvents = event }
                // The socket may have connected meanwhile, after its connect listener ran
                if (socket?.isConnected == true) {
                    emitPendingEvents(socket)
                }
            }
        }
    }

    // Creates the socket once, guarded by the mutex
    private suspend fun getOrCreateSocket(): SocketClient {
        return mutex.withLock {
            // The connect listener captures this socket instance, so a parked event goes out as
            // soon as it connects. The field is assigned last, still inside the lock.
            socket ?: triggerCommunicationSocketFactory.create().also { socket ->
                socket.addConnectListener {
                    emitPendingEvents(socket)
                }
                socket.addDisconnectListener { }
                this@TriggerCommunicationSocketManager.socket = socket
            }
        }
    }

    // Takes and clears the pending event atomically, then emits it
    private fun emitPendingEvents(socket: SocketClient?) {
        val events = synchronized(this) { pendingEvents.also { pendingEvents = null } } ?: return
        socket?.emit(events)
    }

}
