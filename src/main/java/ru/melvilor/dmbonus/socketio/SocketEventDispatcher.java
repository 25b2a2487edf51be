/*
 * Forwards a socket event to the callbacks the client keeps for that event name. It looks the list
 * up by name and calls each callback in list order, with no arguments, so the event payload is
 * never passed on.
 */
package ru.melvilor.dmbonus.socketio;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.socket.emitter.Emitter;

public final class SocketEventDispatcher implements Emitter.Listener {
    public final String event;
    public final SocketIoClient hub;

    public SocketEventDispatcher(SocketIoClient socketIoClient, String eventName) {
        this.hub = socketIoClient;
        this.event = eventName;
    }

    @Override
    public final void call(Object[] args) {
        SocketIoClient socketIoClient = this.hub;
        String eventName = this.event;
        // If no list is registered for the event name, the lookup returns null and nothing is
        // called.
        List<Function0<Object>> it = socketIoClient.listeners.get(eventName);
        if (it != null) {
            for (Function0<Object> listener : it) {
                listener.invoke();
            }
        }
    }
}
