/*
 * Maps each delivery type key to the group of variants it offers.
 */
package ru.melvilor.dmbonus.model.basket

data class Delivery(
    val types: Map<String, Group>
)
