/*
 * Clears the session by calling logout on the use case's auth repository and returns its result.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.social

class SocialSessionClear(
    private val useCase: SocialSessionUseCase
) {

    suspend operator fun invoke() = useCase.authRepository.logout()
}
