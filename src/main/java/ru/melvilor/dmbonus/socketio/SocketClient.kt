package ru.melvilor.dmbonus.socketio

import ru.melvilor.dmbonus.data.triggercommunication.SessionExitOrSocketAction
import ru.melvilor.dmbonus.data.triggercommunication.UnitSupplier

interface SocketClient {

    fun connect()

    fun disconnect()

    /**
     * SocketIoClient sends the map as one JSON string under the event name "event".
     */
    fun emit(map: LinkedHashMap<String, Any?>)

    fun addConnectListener(listener: SessionExitOrSocketAction)

    fun addDisconnectListener(listener: UnitSupplier)

    fun registerNotificationListener()

    val notifications: NotificationFlow

    val isConnected: Boolean
}
