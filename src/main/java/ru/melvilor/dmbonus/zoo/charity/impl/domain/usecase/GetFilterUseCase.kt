/*
 * Passes a category straight to FilterRepository.getFilter and returns its stored model, or null
 * when none exists.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase

import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.FilterType2
import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.FilterRepository

class GetFilterUseCase(private val repository: FilterRepository) {
    fun getActiveFilter(type: FilterType2) = repository.getFilter(type)

}
