/*
 * Keeps a FilterRepository in a public property and declares no methods.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase

import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.FilterRepository

class ToggleFilterUseCase(val repository: FilterRepository) {

}
