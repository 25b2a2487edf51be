package ru.tinkoff.dolyame.sdk.internal.domain.coordinator

/** The bid page's verdict on leaving the flow, as the activity's result reads it. */
internal object ExitEvent {
    val Completed: CoordinatorEvent = Finished
    val Failed: CoordinatorEvent = ScreenCloseEvent(null)
}
