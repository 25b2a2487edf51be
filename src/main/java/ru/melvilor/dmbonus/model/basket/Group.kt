/*
 * Groups the delivery variants that belong to one delivery type.
 */
package ru.melvilor.dmbonus.model.basket

data class Group(
    val variants: List<GroupVariant>
)
