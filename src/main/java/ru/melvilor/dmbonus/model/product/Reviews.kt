/*
 * One page of reviews together with its paging and sort details in meta.
 */
package ru.melvilor.dmbonus.model.product

import androidx.annotation.Keep

@Keep
data class Reviews(val reviews: List<Review>, val meta: ReviewsMeta)
