/*
 * Defines four named basket status values, with no properties or behaviour of their own.
 */
package ru.melvilor.dmbonus.model.basket

enum class BasketStatusType{
    READY,
    PROGRESS,
    IN_BASKET,
    SIZE_REQUIRED
}
