package ru.melvilor.dmbonus.notifications.presentation.main.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the id of the authorized user, or null when there is none
class UserIdFlow(
    private val source: AuthorizedUserFlow
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect {
            // Null when no user is authorized or the authorized user has no id.
            collector.emit(it?.user?.id)
        }
    }
}
