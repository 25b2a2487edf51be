/*
 * Three interval kinds, stored as InstoreInterval.intervalType.
 */
package ru.melvilor.dmbonus.model.basket

enum class IntervalType {
    INSTORE_NEAREST,
    REGULAR,
    UNKNOWN
}
