/*
 * A flow of email strings: each collect runs the authorized user flow through a
 * UserEmailCollector.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserEmailFlow(
    private val authorizedUserFlow: AuthorizedUserFlow
): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        authorizedUserFlow.collect(UserEmailCollector(collector))
    }
}
