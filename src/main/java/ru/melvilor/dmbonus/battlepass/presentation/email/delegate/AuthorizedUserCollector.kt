/*
 * Adapts a collector of authorized users so it accepts any UserSelf: Authorized values pass
 * through, and null or any other subtype becomes null.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class AuthorizedUserCollector(
    private val downstream: FlowCollector<UserSelf.Authorized?>
): FlowCollector<UserSelf?> {
    override suspend fun emit(value: UserSelf?) {
        downstream.emit(value as? UserSelf.Authorized)
    }
}
