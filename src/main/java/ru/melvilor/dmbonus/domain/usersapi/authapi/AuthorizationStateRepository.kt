/*
 * Holds the mutable state of an authorization attempt, keeping the current and previous variant as
 * separate properties. It exposes the authorization flag as two Flows.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi

import kotlinx.coroutines.flow.Flow

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationVariantModel

interface AuthorizationStateRepository {

    var isAuthorized: Boolean

    var code: String?

    var phone: String?

    var card: String?

    var suggest: List<String>

    var variant: AuthorizationVariantModel?

    var prevVariant: AuthorizationVariantModel?

    var reason: AuthorizationReason?

    fun observedState(): Flow<Boolean>

    fun observedChanges(): Flow<Boolean>

}
