/*
 * Pairs an optional check time with an unavailability flag; the defaults are null and false.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.domain.model

import java.util.Date

class UnavailabilityState(
    val lastChecked: Date? = null,
    val isUnavailable: Boolean = false
)
