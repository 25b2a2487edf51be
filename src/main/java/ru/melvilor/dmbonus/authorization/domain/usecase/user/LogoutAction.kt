/*
 * Logs out with the given flags: passes the authorized flag to clearUserData, sends the bonus flag
 * as marketing consent, marks the session logged out, clears the promocode, then reports startup.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.user

import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserAuthFlags

internal class LogoutAction(
    private val useCase: LogoutUseCase,
    private val parameters: UserAuthFlags
) {

    suspend operator fun invoke(): Unit = with(useCase) {
        authUpdateBeforeLogoutUseCase.clearUserData(parameters.authorized)
        authRepository.updateMarketingConsent(parameters.bonusEnabled)
        authStateRepository.setLoggedIn(false)
        analytics.setPromocode(null)
        sessionParamsUpdater.reportStartup()
    }
}
