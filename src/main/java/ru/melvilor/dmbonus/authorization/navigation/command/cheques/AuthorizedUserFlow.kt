/*
 * Adapts a UserSelf flow by hand: collect wraps the downstream collector in an adapter that
 * converts each upstream value and passes it straight on, with no buffering.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.cheques

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

// Emits the authorized user, or null for any other user state.
class AuthorizedUserFlow(
    private val userSelfFlow: Flow<UserSelf>
) : Flow<UserSelf.Authorized?> {

    override suspend fun collect(collector: FlowCollector<UserSelf.Authorized?>) {
        userSelfFlow.collect(AuthorizedUserCollector(collector))
    }


    class AuthorizedUserCollector(
        private val collector: FlowCollector<UserSelf.Authorized?>
    ) : FlowCollector<UserSelf> {

        override suspend fun emit(value: UserSelf) {
            // Other states become null rather than being skipped, so downstream gets one value for
            // every upstream value.
            collector.emit(value as? UserSelf.Authorized)
        }

    }

}
