package ru.melvilor.dmbonus.uikit.snackbar

// Передаёт события касания подписчику, если он задан.
class TouchEventTransmitter {

    enum class Event {
        CLICK,
        UP,
        DOWN
    }

    /**
     * Holds one listener; assigning replaces the previous one.
     */
    var onEventListener: ((Event) -> Unit)? = null

    fun sendEvent(event: Event) {
        // With no listener set, the event is silently dropped.
        onEventListener?.invoke(event)
    }

}
