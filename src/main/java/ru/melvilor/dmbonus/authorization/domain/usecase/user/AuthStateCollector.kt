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
            val uid = authStateRepository.getUid().orEmpty()
            val galvenorAnalytics = galvenorAnalytics

            // The stored phone gets a leading 7, and a blank uid is sent as null.
            authRepository.registerUser(
                phone = "7$phone",
                uid = uid.takeIf { it.isNotBlank() },
                deviceUUID = galvenorAnalytics.awaitWithTimeout(),
                iso = regionsRepository.getCurrentRegion().iso,
            )
        }
    }.let { emit(it) }
}
