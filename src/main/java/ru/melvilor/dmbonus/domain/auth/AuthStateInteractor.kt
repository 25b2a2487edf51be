package ru.melvilor.dmbonus.domain.auth

import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import ru.melvilor.dmbonus.domain.usersapi.authapi.AuthStateRepository

/**
 * Whether the user is signed in, read directly or observed as it changes.
 */
class AuthStateInteractor @Inject constructor(
    val authRepository: AuthStateRepository,
) {
    val authState: AuthStateRepository get() = authRepository

    fun isAuthorized(): Boolean = authRepository.isAuthorized()

    /** Emits on every later sign-in or sign-out, not the current state. */
    fun observeAuthState(): Observable<Boolean> = authRepository.observeIsAuthorizedChanges()
}
