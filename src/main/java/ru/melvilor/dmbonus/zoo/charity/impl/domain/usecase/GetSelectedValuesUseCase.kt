/*
 * Keeps a ZooCharityRepository in a public property and declares no methods.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase

import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.ZooCharityRepository

class GetSelectedValuesUseCase(val repository: ZooCharityRepository) {

}
