/*
 * Runs AuthStateCollector with the user-creation dependencies and turns its user results into a
 * flow. A Created result is re-emitted once for each emission of the login use case's observe
 * flow. Every other result passes through once.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.interactor

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ru.melvilor.dmbonus.authorization.domain.model.user.UserCardResult
import ru.melvilor.dmbonus.authorization.domain.usecase.user.AuthStateCollector
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LoginUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.user.UserAuthDependencies

class AuthInteractor(
    private val authCreateUserUseCase: UserAuthDependencies,
    private val authOnLoginUseCase: LoginUseCase
) {

    /**
     * flatMapLatest cancels the login observation tied to an earlier result as soon as the
     * collector emits a new one. For example, a Created result followed by another result ends the
     * first subscription.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun authorizationFlow(): Flow<UserCardResult> =
        flow { with(AuthStateCollector(authCreateUserUseCase)) { invoke() } }
            .flatMapLatest { user ->
                when (user) {
                    is UserCardResult.Created -> authOnLoginUseCase
                        .observe()
                        .map { user }
                    else -> flowOf(user)
                }
            }

}
