/*
 * Narrows a stream of user states to the authorized user, emitting null for every other state.
 * Each upstream value maps to exactly one emission.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

// Emits the authorized user, or null for any other user state
class AuthorizedUserFlow(
    private val source: Flow<UserSelf>
) : Flow<UserSelf.Authorized?> {

    override suspend fun collect(collector: FlowCollector<UserSelf.Authorized?>) {
        // Each collect call re-collects source. Upstream completion and errors pass straight
        // through to the collector.
        source.collect { user ->
            when (user) {
                is UserSelf.Authorized -> collector.emit(user)
                else -> collector.emit(null)
            }
        }
    }
}
