package ru.melvilor.dmbonus.socketio;

import io.socket.emitter.Emitter;

public final class SocketMessageListener implements Emitter.Listener {
    public final SocketIoClient eventHub;

    public SocketMessageListener(SocketIoClient socketIoClient) {
        this.eventHub = socketIoClient;
    }

    @Override
    public final void call(Object[] args) {
        // A call with no arguments carries no payload, so it returns without starting any work on
        // the scope.
        if (args == null || args.length == 0) {
            return;
        }
        SocketIoClient socketIoClient = this.eventHub;
        // Handles the received payload on the client's coroutine scope.
        kotlinx.coroutines.h.c(socketIoClient.scope, null, null, new SocketNotificationTask(socketIoClient, args, null), 3);
    }
}
