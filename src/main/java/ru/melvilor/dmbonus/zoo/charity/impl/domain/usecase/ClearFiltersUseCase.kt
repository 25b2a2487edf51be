/*
 * Looks up the stored filter values for one category and does not change the repository.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase

import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.FilterType2
import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.FilterRepository

class ClearFiltersUseCase(private val repository: FilterRepository) {
    /**
     * Takes the first model whose type matches; if no model matches, the result is an empty list,
     * not null.
     */
    fun getFilters(type: FilterType2) = repository.getFilters().find { it.type == type }?.values.orEmpty()

}
