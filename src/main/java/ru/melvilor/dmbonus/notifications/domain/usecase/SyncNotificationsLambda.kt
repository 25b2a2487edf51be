/*
 * Marks notifications viewed through the DAO behind a DeleteNotificationsUseCase's repository:
 * EMPTY means all stored rows, otherwise the given models go back as viewed entities.
 */
package ru.melvilor.dmbonus.notifications.domain.usecase

import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.notifications.api.domain.usecase.NotificationList

class SyncNotificationsLambda internal constructor(
    private val filter: NotificationList,
    private val useCase: DeleteNotificationsUseCase
) {

    suspend operator fun invoke() {
        // The early return keeps the EMPTY case from reaching updateNotifications.
        if (filter == NotificationList.EMPTY) {
            useCase.repository.dataSource.source.markAllViewed()
            return
        }
        // Each field is copied unchanged except isViewed, which is forced to true.
        val models = filter.model.map { model ->
            NotificationModel(
                uniqueKey = model.uniqueKey,
                uniqueCode = model.uniqueCode,
                title = model.title,
                body = model.body,
                filter = model.filter,
                date = model.date,
                kind = model.kind,
                deepLink = model.deepLink,
                copyText = model.copyText,
                isViewed = true,
                isDelivered = model.isDelivered
            )
        }
        // модели, которые не удалось преобразовать в сущности, пропускаются
        val entities = models.mapNotNull { useCase.repository.baseMapper.toEntity(it) }
        // If every model fails mapping, this still runs with an empty list.
        useCase.repository.dataSource.source.updateNotifications(ArrayList(entities))
    }

}
