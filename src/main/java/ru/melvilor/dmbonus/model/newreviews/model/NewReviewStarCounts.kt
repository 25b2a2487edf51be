/*
 * Holds five Int counts named five down to one, each defaulting to zero.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class NewReviewStarCounts(
    val five: Int = 0,
    val four: Int = 0,
    val three: Int = 0,
    val two: Int = 0,
    val one: Int = 0
)
