/*
 * Holds a FilterRepository as a public property and defines no methods.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase

import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.FilterRepository

class GetFilterTypesUseCase(val repository: FilterRepository) {

}
