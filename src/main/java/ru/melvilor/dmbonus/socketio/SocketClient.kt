/*
 * Contract for a socket connection: lifecycle, sending a map as an event, connect and disconnect
 * callbacks, and a notification stream.
 */
package ru.melvilor.dmbonus.socketio

interface SocketClient {

    fun connect()

    fun disconnect()

    fun emit(map: LinkedHashMap<String, Any?>)

    fun addConnectListener(listener: () -> Any?)

    fun addDisconnectListener(listener: () -> Any?)

    fun registerNotificationListener()

    val notifications: NotificationFlow

    val isConnected: Boolean
}
