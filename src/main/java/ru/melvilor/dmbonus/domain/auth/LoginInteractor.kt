package ru.melvilor.dmbonus.domain.auth

import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

/** How the user came to be signed in: a session of a sign-in, or a sign-up whose confirmed phone is kept. */
class LoginInteractor(private val authSessionStorage: AuthSessionStorage) {

    fun isLoggedIn(): Boolean = authSessionStorage.isLoggedIn()

    fun isRegistered(): Boolean = authSessionStorage.getPhone() != null
}
