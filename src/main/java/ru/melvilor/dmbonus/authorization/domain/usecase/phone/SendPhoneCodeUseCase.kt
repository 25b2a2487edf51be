package ru.melvilor.dmbonus.authorization.domain.usecase.phone

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.region.RegionRepository

class SendPhoneCodeUseCase(
    val dispatcher: CoroutineDispatcher,
    val authRepository: AuthRepository,
    regionsRepository: RegionRepository,
    val buildConfigProvider: BuildConfigProvider
) {

    val regionIso = regionsRepository.getCurrentRegion().iso

    class SendPhoneCodeParams(val phone: String)

}
