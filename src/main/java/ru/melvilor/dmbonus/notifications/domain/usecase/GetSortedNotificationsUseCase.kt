/*
 * Orders the filter kinds from the repository held by a ClearNotificationsUseCase so that
 * OtherFilter entries come first.
 */
package ru.melvilor.dmbonus.notifications.domain.usecase

import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel.NotificationFilter

class GetSortedNotificationsUseCase internal constructor(
    private val useCase: ClearNotificationsUseCase
) {

    /**
     * [NotificationModel.NotificationFilter.OtherFilter] в начале
     * остальные в каком порядке отдает репозиторий
     */
    suspend operator fun invoke() = useCase.repository.getFilterKinds().sortedWith(
        comparator = NotificationComparator()
    )

    private class NotificationComparator : Comparator<NotificationFilter> {

        // Returns -1 when only a is OtherFilter and 1 when only b is; every other pair ties, null
        // counting as non-Other. Since sortedWith is stable, ties keep repository order: [A,
        // Other, B] becomes [Other, A, B].
        override fun compare(a: NotificationFilter?, b: NotificationFilter?): Int {
            return when {
                a !is NotificationFilter.OtherFilter && b is NotificationFilter.OtherFilter -> 1
                a is NotificationFilter.OtherFilter && b !is NotificationFilter.OtherFilter -> -1
                a !is NotificationFilter.OtherFilter && b !is NotificationFilter.OtherFilter -> 0
                else -> 0
            }
        }

    }
}
