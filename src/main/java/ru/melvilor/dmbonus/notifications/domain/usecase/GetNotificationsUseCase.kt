package ru.melvilor.dmbonus.notifications.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import ru.melvilor.dmbonus.notifications.data.NotificationRepository

/**
 * Holds a dispatcher and repository, and gives the count of unviewed notifications (the bell badge).
 */
class GetNotificationsUseCase internal constructor(
    internal val dispatcher: CoroutineDispatcher,
    internal val repository: NotificationRepository
) {

    /**
     * Emits the unviewed count on every change of the table; with markAllViewed every stored
     * notification is marked viewed first. A failure is emitted once and ends the flow.
     */
    fun getNotificationCount(markAllViewed: Boolean): Flow<Result<Int>> = flow {
        val dao = repository.dataSource.source
        if (markAllViewed) dao.markAllViewed()
        emitAll(dao.observeNotifications())
    }
        .map { Result.success(it) }
        .catch { emit(Result.failure(it)) }
        .flowOn(dispatcher)
}
