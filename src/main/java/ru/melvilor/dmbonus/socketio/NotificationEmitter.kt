/*
 * Pushes the first argument of a socket event into the shared notification flow; if no flow has
 * been created yet, nothing is emitted.
 */
package ru.melvilor.dmbonus.socketio

import kotlinx.coroutines.CoroutineScope

class NotificationEmitter(
    private val client: SocketIoClient,
    private val args: Array<Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        client.notificationFlows["notification"]?.emit(args.firstOrNull())
    }
}
