/*
 * Reads and writes locally stored notifications and derives the filter categories to offer for
 * them. Saving goes through NotificationEntityMapper, which drops excluded or empty notifications,
 * and then reports delivery to the users API when the model says it was delivered. Reading queries
 * the database source, applies the same exclusion rule and rebuilds models, resolving the filter
 * again from kind and deep link. The filter list is built from the names returned by
 * loadNotifications, so it reflects only what was saved earlier.
 */
package ru.melvilor.dmbonus.notifications.data

import java.util.Date
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.network.users.UsersApi
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationEntityMapper
import ru.melvilor.dmbonus.notifications.data.db.mapper.NotificationFilterMapper
import ru.melvilor.dmbonus.notifications.data.db.source.NotificationDbSource

class NotificationRepository(
    private val usersApi: UsersApi,
    private val tokenRepository: TokenRepository,
    internal val dataSource: NotificationDbSource,
    internal val baseMapper: NotificationEntityMapper,
    private val filterMapper: NotificationFilterMapper,
) {
    /**
     * Each name is mapped to its filter, and any unrecognised name becomes OtherFilter; an empty
     * load yields an empty list. distinct keeps first occurrences in load order, so the names
     * [CodeFilter, x] give [CodeFilter, OtherFilter].
     */
    suspend fun getFilterKinds(): List<NotificationModel.NotificationFilter> =
        dataSource
            .loadNotifications()
            .map { kind ->
                when (kind) {
                    NotificationModel.NotificationFilter.PromoFilter.name -> NotificationModel.NotificationFilter.PromoFilter
                    NotificationModel.NotificationFilter.CodeFilter.name -> NotificationModel.NotificationFilter.CodeFilter
                    NotificationModel.NotificationFilter.OrderFilter.name -> NotificationModel.NotificationFilter.OrderFilter
                    else -> NotificationModel.NotificationFilter.OtherFilter
                }
            }
            .takeIf { it.isNotEmpty() }
            ?.toMutableList()
            // The "other" filter is always offered once any filter exists
            ?.apply { add(NotificationModel.NotificationFilter.OtherFilter) }
            ?.distinct()
            .orEmpty()

    /**
     * The query applies the limit before rows are dropped below, so fewer than limit models can
     * come back. Rows are dropped by the same rule toEntity uses, and isDelivered is always false
     * on read, so re-saving a loaded model never confirms delivery again.
     */
    suspend fun getNotifications(
        limit: Int,
        filters: List<NotificationModel.NotificationFilter>
    ): List<NotificationModel> =
        (
            if (filters.isNotEmpty()) {
                // Filter names are passed as a new ArrayList, and with no filters the latest rows
                // are read unfiltered.
                dataSource.source.selectByFilters(limit, ArrayList(filters.map { it.name }))
            } else {
                dataSource.source.selectLatest(limit)
            }
        )
            .filter { entity ->
                !NotificationEntityMapper.excludedKinds.contains(entity.kind) &&
                    (!entity.title.isBlank() || !entity.body.isBlank())
            }
            .map { entity ->
                NotificationModel(
                    uniqueKey = entity.uniqueKey,
                    uniqueCode = entity.uniqueCode,
                    title = entity.title,
                    body = entity.body,
                    filter = baseMapper.filterMapper.resolveKind(entity.kind, entity.deepLink),
                    date = Date(entity.time),
                    kind = entity.kind,
                    deepLink = entity.deepLink,
                    copyText = entity.copyText,
                    isViewed = entity.isViewed,
                    isDelivered = false
                )
            }

    /**
     * Storing and confirming are independent: an excluded or empty notification is not inserted
     * but is still confirmed if delivered, and if confirmation throws, the insert has already
     * happened.
     */
    suspend fun saveNotification(notification: NotificationModel) {
        baseMapper.toEntity(notification)?.let { entity ->
            dataSource.source.insertNotification(entity)
        }
        if (notification.isDelivered) {
            confirmDelivery(notification.uniqueKey)
        }
    }

    private suspend fun confirmDelivery(pushMelviLorId: String) {
        // Uses the cached token without forcing a reload and passes the notification's unique key
        // as the push id.
        usersApi.confirmPushDelivery(tokenRepository.fetchToken(forceReload = false), pushMelviLorId)
    }
}
