package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.AppLogger

    class NotificationStateHandler : Function1<NotificationItem.State, Unit> {
        /**
         * Returns without reading the given state, so every notification change is dropped.
         */
        override fun invoke(state: NotificationItem.State) {
            // State changes are ignored; only the verbose log level is referenced
            AppLogger.LogLevel.VERBOSE
        }
    }
