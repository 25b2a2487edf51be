package ru.tinkoff.dolyame.sdk.internal.domain.coordinator

/** The bid page's verdict on leaving the flow. */
internal sealed class ExitEvent {
    object Completed : ExitEvent()
    object Failed : ExitEvent()
}
