/*
 * Enumerates the sector states OPEN, CLOSED and UNDEFINED.
 */
package ru.melvilor.dmbonus.model.order

enum class SectorType {
    OPEN,
    CLOSED,
    UNDEFINED
}
