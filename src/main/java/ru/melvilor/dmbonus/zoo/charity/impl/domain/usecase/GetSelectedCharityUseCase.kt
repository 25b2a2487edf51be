package ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase

import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.ZooCharityRepository

class GetSelectedCharityUseCase(private val repository: ZooCharityRepository) {

}
