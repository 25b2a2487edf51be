/*
 * Reads the current social auth intent from the use case's social intent repository.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.social

class SocialSessionFetch(
    private val useCase: SocialAuthStatusUseCase
) {

    suspend operator fun invoke() = useCase.authSocialRepository.getAuthIntent()
}
