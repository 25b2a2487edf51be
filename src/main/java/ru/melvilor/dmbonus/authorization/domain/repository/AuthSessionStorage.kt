package ru.melvilor.dmbonus.authorization.domain.repository

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult
import kotlinx.coroutines.flow.StateFlow

/**
 * Every property is mutable. bonusCardSuggests and isLoggedIn are non-null, so a cleared session
 * means an empty list and false.
 */
interface AuthSessionStorage {

    fun observeSession(): StateFlow<*>

    var phone: String?

    var uid: String?

    var cartMergeResult: CartMergeResult?

    var accessToken: String?

    var authorizationReason: AuthorizationReason?

    var bonusCardSuggests: List<String>

    var isLoggedIn: Boolean

}
