/*
 * Builds a Socket.IO client from one SocketOptions held per factory: its transport types become
 * lowercase names, and its reconnection, randomization and auth settings are copied into the
 * library's options. Each create call reads the selected server's web socket address afresh, so a
 * server switch shows in the next socket made.
 */
package ru.melvilor.dmbonus.data.triggercommunication

import io.socket.client.IO
import kotlinx.coroutines.Dispatchers
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.socketio.SocketClient
import ru.melvilor.dmbonus.socketio.SocketIoClient
import ru.melvilor.dmbonus.socketio.SocketOptions

/** Creates the trigger-communication socket for the selected server's web socket address. */
class TriggerCommunicationSocketFactory(private val preferences: AppPreferences) {

    private val options = SocketOptions()

    fun create(): SocketClient {
        val ioOptions = IO.Options.builder()
            .setTransports(options.transportTypes.map { it.name.lowercase() }.toTypedArray())
            .setReconnection(options.isNeedReconnection)
            .setReconnectionAttempts(options.reconnectionAttemptsCount)
            .setReconnectionDelay(options.reconnectionFirstDelay)
            .setReconnectionDelayMax(options.reconnectionMaxDelay)
            .setRandomizationFactor(options.reconnectionRandomizationFactor)
            .setAuth(options.auth)
            .build()
        // Applied only when set, leaving the built options' own values otherwise.
        options.webSocketFactory?.let { ioOptions.webSocketFactory = it }
        options.callFactory?.let { ioOptions.callFactory = it }
        // The client is given the IO dispatcher to run on.
        return SocketIoClient(Dispatchers.IO, IO.socket(preferences.server.webSocket, ioOptions))
    }
}
