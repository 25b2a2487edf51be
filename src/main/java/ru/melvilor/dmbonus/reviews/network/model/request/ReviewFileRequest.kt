/*
 * Wraps one file string, keyed by the property name alone.
 */
package ru.melvilor.dmbonus.reviews.network.model.request

data class ReviewFileRequest(
    val file: String,
)
