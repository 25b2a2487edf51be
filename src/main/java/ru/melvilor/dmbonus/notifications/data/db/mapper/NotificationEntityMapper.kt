/*
 * Converts notification models into database entities and refuses those that should not be stored.
 */
package ru.melvilor.dmbonus.notifications.data.db.mapper

import ru.melvilor.dmbonus.notifications.api.data.db.entity.NotificationEntity
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel

class NotificationEntityMapper(
    val filterMapper: NotificationFilterMapper,
) {
    /**
     * Returns null when the kind is excluded or when title and body are both blank; otherwise it
     * stores the date as epoch milliseconds and the resolved filter by its name.
     */
    fun toEntity(model: NotificationModel): NotificationEntity? =
        if (excludedKinds.contains(model.kind) || ((model.title.isBlank() && model.body.isBlank()))) {
            null
        } else {
            NotificationEntity(
                uniqueKey = model.uniqueKey,
                uniqueCode = model.uniqueCode,
                time = model.date.time,
                kind = model.kind,
                filter = filterMapper.resolveKind(model.kind, model.deepLink).name,
                title = model.title,
                body = model.body,
                deepLink = model.deepLink,
                isViewed = model.isViewed,
                copyText = model.copyText
            )
        }

    companion object {
        /**
         * NotificationRepository reads this list too and drops the same kinds when loading, so the
         * save and load paths agree.
         */
        val excludedKinds = listOf("web_auth", "call_me", "call_me_signin")
    }
}
