/*
 * Paging window and sort settings that go with a page of reviews.
 */
package ru.melvilor.dmbonus.model.product

import androidx.annotation.Keep

@Keep
data class ReviewsMeta(
    val total: Int,
    val offset: Int,
    val limit: Int,
    val sortField: String,
    val sortType: String
)
