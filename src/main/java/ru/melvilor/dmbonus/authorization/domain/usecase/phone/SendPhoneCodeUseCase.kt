/*
 * Signs in with a phone number through a cold Flow. Each collection builds a SendPhoneCodeAction
 * on the use case's dispatcher and emits one AuthPhoneResult. The action gets the repositories,
 * build config and region ISO through this instance.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.phone

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.region.RegionRepository

class SendPhoneCodeUseCase(
    val dispatcher: CoroutineDispatcher,
    val authRepository: AuthRepository,
    regionsRepository: RegionRepository,
    val buildConfigProvider: BuildConfigProvider
) {

    /**
     * Read once, when the object is built, so a later change of region is not seen by this
     * instance.
     */
    val regionIso = regionsRepository.getCurrentRegion().iso

    /**
     * Cold flow: each collection signs the phone in again on the dispatcher and emits its result.
     */
    operator fun invoke(params: SendPhoneCodeParams): Flow<AuthPhoneResult> = flow {
        // withContext returns the result before emit runs, so the emission happens in the flow's
        // context rather than on the dispatcher.
        emit(withContext(dispatcher) { SendPhoneCodeAction(this@SendPhoneCodeUseCase, params)() })
    }

    /**
     * The phone is given without a country prefix.
     */
    class SendPhoneCodeParams(val phone: String)

}
