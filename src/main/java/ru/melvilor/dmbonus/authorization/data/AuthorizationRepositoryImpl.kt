/*
 * Persists the session through AuthorizationPreferences: the login flag, access token, uid, phone,
 * bonus-card suggestions, authorization reason and cart-merge result. The login flag is stored as
 * a "true"/"false" string under a key chosen from the server config. It is mirrored into a
 * StateFlow for observers and into BasketUtils.isUnregisteredUser as its inverse. Access to
 * authorizationReason, phoneList and cartMergeResult is wrapped in synchronized(dataSource).
 * Token, uid and phone are written by copying authorizationData with one field replaced.
 */
package ru.melvilor.dmbonus.authorization.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.data.preferences.AuthorizationPreferences
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult
import ru.melvilor.dmbonus.freethresholddelivery.delegate.BasketUtils
import ru.melvilor.dmbonus.utils.isProduction

class AuthorizationRepositoryImpl(
    private val dataSource: AuthorizationPreferences
) : AuthSessionStorage {

    /**
     * Seeded from preferences at construction, so collectors of observeSession see the persisted
     * state before any setLoggedIn call.
     */
    private val authorizedState = MutableStateFlow(isLoggedIn())
    private val authorizedFlow: StateFlow<Boolean> = authorizedState.asStateFlow()

    /**
     * Brings the basket flag in line with the persisted login state at startup; setLoggedIn keeps
     * it updated afterwards.
     */
    init { BasketUtils.isUnregisteredUser = !authorizedState.value }

    override fun isLoggedIn(): Boolean {
        val config = dataSource.preferences.server
        val isProduction = config.isProduction()
        // Non-production environments keep the flag under a key suffixed with their domain
        val key = if (isProduction) "is_user_authorized_key" else "is_user_authorized_key" + config.baseDomain

        // A missing key yields "false", and toBoolean is true only for "true" in any letter case,
        // so any other stored text reads as logged out.
        val loggedIn = dataSource.preferences.getString(key, "false")
        return loggedIn.toBoolean()
    }

    override fun observeSession(): StateFlow<Boolean> {
        return authorizedFlow
    }

    override fun getAccessToken(): String? {
        return dataSource.authorizationData.accessToken
    }

    override fun setAuthorizationReason(authorizationReason: AuthorizationReason?) {
        synchronized(dataSource) {
            dataSource.authorizationReason = authorizationReason
        }
    }

    override fun getUid(): String? {
        return dataSource.authorizationData.uid
    }

    override fun getBonusCardSuggests(): List<String> {
        synchronized(dataSource) {
            return dataSource.phoneList
        }
    }

    override fun getPhone(): String? {
        return dataSource.authorizationData.phone
    }

    override fun getAuthorizationReason(): AuthorizationReason? {
        synchronized(dataSource) {
            return dataSource.authorizationReason
        }
    }

    /**
     * The key must be built exactly as in isLoggedIn, or a written flag would not be read back.
     * For example, outside production with baseDomain X, both use "is_user_authorized_key" + X.
     * The preference is written first, then the flow, then the basket flag.
     */
    override fun setLoggedIn(authorized: Boolean) {
        val config = dataSource.preferences.server
        val isProduction = config.isProduction()
        val key = if (isProduction) "is_user_authorized_key" else "is_user_authorized_key" + config.baseDomain

        dataSource.preferences.putString(key, authorized.toString())
        // StateFlow ignores a value equal to the current one, so setting the same login state
        // twice does not notify collectors again.
        authorizedState.value = authorized
        BasketUtils.isUnregisteredUser = !authorized
    }

    override fun setUid(uid: String?) {
        // Replaces the whole authorizationData object and carries the other fields over from the
        // value read just before.
        dataSource.authorizationData = dataSource.authorizationData.copy(uid = uid)
    }

    override fun setBonusCardSuggests(value: List<String>) {
        synchronized(dataSource) {
            dataSource.phoneList = value
        }
    }

    override fun setPhone(phone: String?) {
        dataSource.authorizationData = dataSource.authorizationData.copy(phone = phone)
    }

    override fun setAccessToken(accessToken: String?) {
        dataSource.authorizationData = dataSource.authorizationData.copy(accessToken = accessToken)
    }

    override fun getCartMergeResult(): CartMergeResult? {
        synchronized(dataSource) {
            return dataSource.cartMergeResult
        }
    }

    override fun setCartMergeResult(cartMergeResult: CartMergeResult?) {
        synchronized(dataSource) {
            dataSource.cartMergeResult = cartMergeResult
        }
    }
}
