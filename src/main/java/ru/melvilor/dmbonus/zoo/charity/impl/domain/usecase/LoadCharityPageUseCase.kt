/*
 * Holds a PagedCharityRepository as a public property and defines no methods.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase

import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.PagedCharityRepository

class LoadCharityPageUseCase(val repository: PagedCharityRepository) {

}
