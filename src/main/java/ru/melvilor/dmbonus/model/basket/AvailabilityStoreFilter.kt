/*
 * An immutable data class holding three string lists: all, allToday and none.
 */
package ru.melvilor.dmbonus.model.basket

data class AvailabilityStoreFilter(
    val all: List<String>,
    val allToday: List<String>,
    val none: List<String>
)
