package ru.tinkoff.dolyame.sdk.internal.domain.coordinator

/** How the SDK flow ended; the activity turns it into its result (KEY_STATE). */
internal sealed interface CoordinatorEvent

/** The screen closed, with the API error that closed it if any. */
internal class ScreenCloseEvent(val error: Throwable?) : CoordinatorEvent

internal object Finished : CoordinatorEvent

internal object Cancelled : CoordinatorEvent
