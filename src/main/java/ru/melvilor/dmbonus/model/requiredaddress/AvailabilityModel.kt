/*
 * Carries one availability flag, which is nullable, so it has three states.
 */
package ru.melvilor.dmbonus.model.requiredaddress

data class AvailabilityModel(
    val available: Boolean?
)
