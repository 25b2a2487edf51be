/*
 * Wraps a possibly null authorization reason as a single immutable value.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.state

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class AuthorizationReasonHolder(
    val reason: AuthorizationReason?
)
