/*
 * Wraps a UserSelf flow so its collectors see only authorized users. Every upstream value goes
 * through an AuthorizedUserCollector, and anything not Authorized arrives as null.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class AuthorizedUserFlow(
    private val userSelfFlow: Flow<UserSelf?>
): Flow<UserSelf.Authorized?> {
    override suspend fun collect(collector: FlowCollector<UserSelf.Authorized?>) {
        userSelfFlow.collect(AuthorizedUserCollector(collector))
    }
}
