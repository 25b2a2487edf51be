/*
 * Defines DEFAULT_VALUE as a compile-time integer constant equal to zero.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

object TriggerConstants {
    const val DEFAULT_VALUE = 0
}
