/*
 * Describes a scheduled event: its key, pre-show delay, silence window to check, and callbacks for
 * shown or skipped.
 */
package ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager

import java.util.UUID

data class EventRequest(
    val id: String = UUID.randomUUID().toString(),
    val preActionDelayMillis: Long = 0,
    val silenceTimeMillis: Long = 0,
    val onShowAction: suspend () -> Unit = {},
    val onNotShowAction: suspend () -> Unit = {},
)
