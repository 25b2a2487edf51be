/*
 * Receives a socket message and, when it carries at least one argument, starts a coroutine on the
 * client's scope. That coroutine runs a SocketNotificationTask built from the client and the raw
 * argument array.
 */
package ru.melvilor.dmbonus.socketio;

import io.socket.emitter.Emitter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SocketMessageListener implements Emitter.Listener {
    public final SocketIoClient eventHub;

    public SocketMessageListener(SocketIoClient socketIoClient) {
        this.eventHub = socketIoClient;
    }

    @Override
    public final void call(Object[] args) {
        // A null or empty argument array is dropped here, so no coroutine is started for it.
        if (args == null || args.length == 0) {
            return;
        }
        SocketIoClient socketIoClient = this.eventHub;
        // Handles the received payload on the client's coroutine scope.
        BuildersKt.launch(socketIoClient.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SocketNotificationTask(socketIoClient, args));
    }
}
