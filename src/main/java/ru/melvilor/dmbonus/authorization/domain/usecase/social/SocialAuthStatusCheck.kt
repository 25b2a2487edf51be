/*
 * Triggers performSocialAuth on the use case's social repository and returns nothing.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.social

class SocialAuthStatusCheck(
    private val useCase: AuthSocialUseCase
) {

    suspend operator fun invoke() {
        useCase.authSocialRepository.performSocialAuth()
    }
}
