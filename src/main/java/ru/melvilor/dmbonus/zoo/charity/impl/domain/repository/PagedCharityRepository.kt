/*
 * Declares suspending page loads by offset, one of them also taking a page size and filter values;
 * both return an untyped Any.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.repository

import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.FilterValue

interface PagedCharityRepository {
    suspend fun loadPage(offset: Int): Any
    suspend fun loadFilteredPage(offset: Int, pageSize: Int, filters: ArrayList<FilterValue>): Any
}
