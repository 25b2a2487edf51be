/*
 * Reduces an authorized user to its email. A missing user or email becomes an empty string, so the
 * downstream always gets a String.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class UserEmailCollector(
    private val downstream: FlowCollector<String>
): FlowCollector<UserSelf.Authorized?> {
    override suspend fun emit(value: UserSelf.Authorized?) {
        val email = value?.user?.email ?: ""
        downstream.emit(email)
    }
}
