/*
 * Submits a phone number and code through the repository's changePassword call and emits its
 * result once, in a cold flow. Session storage receives the number without a prefix and the
 * repository gets it with 7 in front. An answer flagged not correct is raised as
 * InvalidCodeException.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.code

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.model.code.AuthConfirmCodeModel
import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class CodeSubmitUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val authRepository: AuthRepository,
    private val authStateRepository: AuthSessionStorage,
    private val config: BuildConfigProvider
) {
    fun flow(
        params: CodeSubmitParams
    ) : Flow<AuthConfirmCodeModel> = flow {
        emit(
            withContext(dispatcher) {
                val code = params.code
                // phone number with the country code prefix
                val phone = "7${params.phone}"
                // This write happens before the repository call, so a failed or rejected change
                // still leaves the number stored.
                authStateRepository.setPhone(params.phone)
                authRepository.changePassword(
                    phone,
                    code
                ).apply {
                    if (!correct) throw AuthorizationException.InvalidCodeException
                }
            }
        )
    }

    class CodeSubmitParams(
        val phone: String,
        val code: String
    )
}
