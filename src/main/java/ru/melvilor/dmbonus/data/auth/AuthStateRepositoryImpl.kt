package ru.melvilor.dmbonus.data.auth

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asObservable
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.domain.usersapi.authapi.AuthStateRepository

/**
 * Whether the user is signed in, as the rest of the app reads it: the state the sign-in flow keeps
 * ([AuthSessionStorage]); whether they ever were is kept in the app's preferences.
 */
class AuthStateRepositoryImpl(
    private val preferences: SharedPreferences,
    private val session: AuthSessionStorage,
) : AuthStateRepository {

    override fun isAuthorized(): Boolean = session.isLoggedIn()

    override fun setAuthorized(authorized: Boolean) {
        if (authorized) preferences.edit().putBoolean(KEY_WAS_AUTHORIZED, true).apply()
        session.setLoggedIn(authorized)
    }

    override fun wasAuthorized(): Boolean = isAuthorized() || preferences.getBoolean(KEY_WAS_AUTHORIZED, false)

    override fun observeIsAuthorized(): Observable<Boolean> = session.observeSession().asObservable().distinctUntilChanged()

    override fun observeIsAuthorizedChanges(): Observable<Boolean> = observeIsAuthorized().skip(1)

    override fun observeIsAuthorizedByFlow(): Flow<Boolean> = session.observeSession()

    private companion object {
        const val KEY_WAS_AUTHORIZED = "auth_state_was_authorized"
    }
}
