package ru.melvilor.dmbonus.authorization.domain.usecase.user

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.model.user.UserCardResult

internal class AuthStateCollector(
    private val dependencies: UserAuthDependencies
) {
    /**
     * Registration runs on the dependencies' dispatcher; its result is emitted back on the
     * collector's own context.
     */
    suspend fun FlowCollector<UserCardResult>.invoke() = withContext(dependencies.dispatcher) {
        with(dependencies) {
            val authStateRepository = authStateRepository
            val phone = authStateRepository.getPhone()
            // The card entered on the bonus card screen (ActivateBonusCardCollector keeps it as the access token).
            val card = authStateRepository.getAccessToken().orEmpty()
            val galvenorAnalytics = galvenorAnalytics

            // The stored phone gets a leading 7, and a blank card is sent as null (a new card).
            authRepository.registerUser(
                phone = "7$phone",
                uid = card.takeIf { it.isNotBlank() },
                deviceUUID = galvenorAnalytics.awaitWithTimeout(),
                iso = regionsRepository.getCurrentRegion().iso,
            )
        }
    }.let { emit(it) }
}
