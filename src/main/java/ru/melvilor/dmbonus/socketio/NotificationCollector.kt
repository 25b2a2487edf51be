/*
 * Turns each raw socket payload into a typed notification for a downstream collector. The
 * payload's string form is parsed with the client's Gson, and a parse failure is emitted as
 * Result2.Error instead of thrown, so one bad message doesn't end collection.
 */
package ru.melvilor.dmbonus.socketio

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse

class NotificationCollector(
    private val collector: FlowCollector<Result2<SocketNotificationResponse>>,
    private val client: SocketIoClient
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = try {
            val notification = client.gson.fromJson(value.toString(), SocketNotificationResponse::class.java)
            Result2.Success(notification)
        } catch (e: Exception) {
            Result2.Error(e)
        }
        collector.emit(result)
    }
}
