/*
 * Turns SuccessPageUserFlow values into a Boolean by giving the upstream an adapter collector, so
 * each user value yields exactly one Boolean during the same call.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.cheques

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

// Emits whether the user receives digital cheques only; false when unknown.
class SuccessPageDigitalFlow(
    private val successAuthorizedFlow: SuccessPageUserFlow
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        successAuthorizedFlow.collect(SuccessPageDigitalCollector(collector))
    }

    class SuccessPageDigitalCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<UserSelf.Authorized?> {

        override suspend fun emit(value: UserSelf.Authorized?) {
            // Only an Authorized user whose onlyDigitalCheques is true yields true; a null at any
            // step yields false.
            collector.emit(value?.user?.onlyDigitalCheques == true)
        }

    }

}
