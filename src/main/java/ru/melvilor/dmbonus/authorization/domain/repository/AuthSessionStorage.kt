/*
 * Holds the current auth session. It stores the login flag, phone, uid, access token, cart merge
 * result, authorization reason and bonus card suggestions, each with its own getter and setter.
 * observeSession returns a StateFlow, which always holds a current value that new collectors
 * receive at once.
 */
package ru.melvilor.dmbonus.authorization.domain.repository

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult
import kotlinx.coroutines.flow.StateFlow

/**
 * bonusCardSuggests and the logged-in flag are non-null, so a cleared session means an empty list
 * and false.
 */
interface AuthSessionStorage {

    fun observeSession(): StateFlow<Boolean>

    fun isLoggedIn(): Boolean

    fun setLoggedIn(authorized: Boolean)

    fun getPhone(): String?

    fun setPhone(phone: String?)

    fun getUid(): String?

    fun setUid(uid: String?)

    fun getCartMergeResult(): CartMergeResult?

    fun setCartMergeResult(cartMergeResult: CartMergeResult?)

    fun getAccessToken(): String?

    fun setAccessToken(accessToken: String?)

    fun getAuthorizationReason(): AuthorizationReason?

    fun setAuthorizationReason(authorizationReason: AuthorizationReason?)

    fun getBonusCardSuggests(): List<String>

    fun setBonusCardSuggests(value: List<String>)

}
