/*
 * Holds both a PagedCharityRepository and a FilterRepository as public properties, and defines no
 * methods.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase

import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.FilterRepository
import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.PagedCharityRepository

class LoadFilteredCharityUseCase(
    val zooCharityRepository: PagedCharityRepository,
    val filterRepository: FilterRepository
) {

}
