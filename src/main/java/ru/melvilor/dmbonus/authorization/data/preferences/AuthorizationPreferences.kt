/*
 * Holds authorization state. authorizationData is stored as JSON in AppPreferences under a single
 * key, and the other fields live only in memory on this instance.
 */
package ru.melvilor.dmbonus.authorization.data.preferences

import ru.melvilor.dmbonus.authorization.api.data.model.AuthorizationDataModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult
import ru.melvilor.dmbonus.preferences.AppPreferences

class AuthorizationPreferences(
    val preferences: AppPreferences,
) {
    var cartMergeResult: CartMergeResult? = null
    var authorizationReason: AuthorizationReason? = null

    var authorizationData: AuthorizationDataModel
        /**
         * Synchronized accessors serialise reads and writes. If nothing is stored, the getter
         * returns an all-null AuthorizationDataModel instead of null.
         */
        @Synchronized get() = preferences.getObject(AUTHORIZATION_DATA_KEY, AuthorizationDataModel::class) ?: AuthorizationDataModel(null, null, null)
        @Synchronized set(value) = preferences.putJson(value, AUTHORIZATION_DATA_KEY)

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var phoneList : List<String>

    private companion object {
        const val AUTHORIZATION_DATA_KEY = "AUTHORIZATION_DATA_KEY"
    }
}
