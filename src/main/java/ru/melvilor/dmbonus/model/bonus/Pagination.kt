/*
 * Groups page and item counters describing a position within paginated results.
 */
package ru.melvilor.dmbonus.model.bonus

data class Pagination(
        val totalPage: Int,
        val totalCount: Int,
        val currentPage: Int,
        val countItemsPage: Int,
        val currentCount: Int
)
