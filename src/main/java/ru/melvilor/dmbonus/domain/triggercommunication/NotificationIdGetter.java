/*
 * Adapts a socket notification response into its notification id as a one-argument function; any
 * other argument type throws ClassCastException.
 */
package ru.melvilor.dmbonus.domain.triggercommunication;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse;

public final class NotificationIdGetter implements Function1 {
    @Override
    public final Object invoke(Object response) {
        return ((SocketNotificationResponse) response).getNotificationId();
    }
}
