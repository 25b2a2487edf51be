package ru.melvilor.dmbonus.data.auth

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import ru.melvilor.dmbonus.domain.usersapi.authapi.AuthStateRepository

/**
 * Keeps whether the user is signed in, and whether they ever were, in the app's preferences, and
 * tells observers when it changes.
 */
class AuthStateRepositoryImpl(private val preferences: SharedPreferences) : AuthStateRepository {

    private val state = BehaviorSubject.createDefault(preferences.getBoolean(KEY_AUTHORIZED, false))

    override fun isAuthorized(): Boolean = state.value == true

    override fun setAuthorized(authorized: Boolean) {
        preferences.edit()
            .putBoolean(KEY_AUTHORIZED, authorized)
            .putBoolean(KEY_WAS_AUTHORIZED, authorized || wasAuthorized())
            .apply()
        state.onNext(authorized)
    }

    override fun wasAuthorized(): Boolean = preferences.getBoolean(KEY_WAS_AUTHORIZED, false)

    override fun observeIsAuthorized(): Observable<Boolean> = state.distinctUntilChanged()

    override fun observeIsAuthorizedChanges(): Observable<Boolean> = observeIsAuthorized().skip(1)

    override fun observeIsAuthorizedByFlow(): Flow<Boolean> =
        observeIsAuthorized().toFlowable(BackpressureStrategy.LATEST).asFlow()

    private companion object {
        const val KEY_AUTHORIZED = "auth_state_authorized"
        const val KEY_WAS_AUTHORIZED = "auth_state_was_authorized"
    }
}
