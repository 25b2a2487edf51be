/*
 * Suspending callable that takes one loaded notification and returns nothing.
 */
package ru.melvilor.dmbonus.notifications.api.domain.usecase

import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel

interface NotificationResults {
    /** Saves the loaded notification. */
    suspend operator fun invoke(notification: LoadedModel)

    /**
     * Wrapper that holds a single notification model.
     */
    class LoadedModel(val model: NotificationModel)
}
