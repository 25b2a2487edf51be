/*
 * Holds an id, a title and a float distance, none of them nullable.
 */
package ru.melvilor.dmbonus.model.cart

data class AnotherStoreHint(
    val id: String,
    val title: String,
    val distance: Float
)
