/*
 * Holds a FilterRepository as a public property and declares no methods.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase

import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.FilterRepository

class GetFilterValuesUseCase(val repository: FilterRepository) {

}
