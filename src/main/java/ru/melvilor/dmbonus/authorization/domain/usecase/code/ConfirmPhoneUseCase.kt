/*
 * Changes the phone of the signed-in user on the given dispatcher. It reads the current user, puts
 * the number with a leading 7 into a copy, and sends that copy back through the user repository. A
 * ForbiddenException from that step triggers a bonus card request for the same number, and any
 * other failure is rethrown.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.code

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Обновляет номер телефона авторизованного пользователя
 */
class ConfirmPhoneUseCase(
    internal val dispatcher: CoroutineDispatcher,
    internal val authRepository: AuthRepository,
    internal val userRepository: UserSelfRepository,
    internal val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * phone is expected without the leading 7, because both the update and the bonus card request
     * add it, so "1234567890" becomes "71234567890".
     */
    class PhoneParams(
        internal val phone: String,
    )

    /**
     * Only the update call is wrapped in the Result. The read and cast before it throw straight
     * out. After a ForbiddenException the returned Result still holds that failure, even though
     * createBonusCard has run.
     */
    suspend fun confirmPhone(
        params: PhoneParams,
    ): Result<UserSelf.Authorized> = withContext(dispatcher) {
        with(buildConfigProvider) {
            // Получаем текущего пользователя
            var userSelf = userRepository.observeUserSelf().await() as UserSelf.Authorized
            // Обновляем номер телефона
            userSelf = userSelf.copy(user = userSelf.user.copy(phone = "7${params.phone}"))
            // Передаём обновлённого пользователя в репозиторий
            val result = runCatching {
                // A non-Authorized answer fails this cast inside runCatching, so it reaches the
                // else branch below and is rethrown.
                userRepository.observeAuthorizedUser(userSelf).await() as UserSelf.Authorized
            }
            // При ForbiddenException вызываем createBonusCard, иные ошибки пробрасываем
            result
                .onFailure { error ->
                    when (error) {
                        is ForbiddenException ->
                            authRepository.createBonusCard("7${params.phone}", null)
                        else -> throw error
                    }
                }
        }
    }
}
