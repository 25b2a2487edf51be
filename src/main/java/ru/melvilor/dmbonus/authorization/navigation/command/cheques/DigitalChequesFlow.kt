/*
 * Turns AuthorizedUserFlow values into a Boolean by giving the upstream an adapter collector, so
 * each user value yields exactly one Boolean during the same call.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.cheques

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

// Emits whether the user receives digital cheques only; false when unknown.
class DigitalChequesFlow(
    private val authorizedFlow: AuthorizedUserFlow
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        authorizedFlow.collect(DigitalChequesCollector(collector))
    }

    class DigitalChequesCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<UserSelf.Authorized?> {

        override suspend fun emit(value: UserSelf.Authorized?) {
            // A null user state, a null user or a null flag all fail the comparison with true,
            // giving false.
            collector.emit(value?.user?.onlyDigitalCheques == true)
        }

    }

}
