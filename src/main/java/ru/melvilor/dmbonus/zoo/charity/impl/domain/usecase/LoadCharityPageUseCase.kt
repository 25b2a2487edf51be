package ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase

import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.PagedCharityRepository

class LoadCharityPageUseCase(private val repository: PagedCharityRepository) {

}
