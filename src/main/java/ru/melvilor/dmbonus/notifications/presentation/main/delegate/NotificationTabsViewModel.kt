/*
 * Loads the notification filters, turns them into titled tabs published through a StateFlow, and
 * reports each tab selection to analytics before passing it on to `selectedListener`.
 * `loadFilters` fetches the filters and lets coroutine cancellation pass through. It turns any
 * other failure into `NotificationInfoErrorException` and an empty result into
 * `NotificationInfoEmptyException`. Each tab carries a `NotificationActionHandler` wrapping
 * `onSelectedTab`, so user clicks and the automatic single-filter selection take the same
 * analytics-then-listener path. Set `selectedListener` before calling `loadFilters`, or that
 * automatic selection is tracked but reaches no one.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics2.reporters.notification.NotificationReporter
import ru.melvilor.dmbonus.analytics2api.reporters.notification.trackable.NotificationFilterTrackable
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel.NotificationFilter as FilterModel
import ru.melvilor.dmbonus.notifications.domain.usecase.ClearNotificationsUseCase
import ru.melvilor.dmbonus.notifications.presentation.main.analytics.SnowPlowAnalyticsWrapper
import ru.melvilor.dmbonus.notifications.presentation.main.exception.NotificationInfoEmptyException
import ru.melvilor.dmbonus.notifications.presentation.main.exception.NotificationInfoErrorException
import ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationActionHandler
import ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationResourceMapper
import ru.melvilor.dmbonus.notifications.ui.NotificationTabListItem
import ru.melvilor.dmbonus.zoo.R

class NotificationTabsViewModel(
    private val getNotificationFilterUseCase: ClearNotificationsUseCase,
    private val notificationClickFilterAnalytics: SnowPlowAnalyticsWrapper,
    private val notificationTabItemMapper: NotificationResourceMapper,
) : BaseDelegate() {

    /**
     * Called after the analytics event on every selection; while null, selections are only
     * tracked.
     */
    var selectedListener: ((NotificationModel.NotificationFilter) -> Unit)? = null

    /**
     * Null means no tab row is shown, both before the first load and when only the "other" filter
     * exists.
     */
    private val filterState = MutableStateFlow<NotificationTabListItem.State?>(null)
    val filters = filterState.asStateFlow()

    suspend fun loadFilters() {
        val filters = try {
            getNotificationFilterUseCase()
        } catch (ex: CancellationException) {
            // Rethrown unchanged so that cancelling the caller's coroutine is not reported as a
            // load error.
            throw ex
        } catch (ex: Throwable) {
            // Callers see only this exception type for any failure of the use case.
            throw NotificationInfoErrorException()
        }
        if (filters.isEmpty()) {
            throw NotificationInfoEmptyException()
        }
        // A lone "other" filter needs no tabs: select it right away and hide the tab row.
        if (filters.size == 1 && filters.contains(FilterModel.OtherFilter)) {
            onSelectedTab(FilterModel.OtherFilter)
            // Set after the selection call, so the listener has already received the filter by the
            // time the tab row disappears.
            filterState.value = null
        } else {
            val resManager = notificationTabItemMapper.resManager
            val tabModels = filters.map {
                // Any filter not matched below, including `OtherFilter` when it comes with other
                // filters, gets the "all" title.
                val title = when (it) {
                    is FilterModel.PromoFilter -> resManager.getString(R.string.notification_list_tab_promos_title)
                    is FilterModel.CodeFilter -> resManager.getString(R.string.notification_list_tab_codes_title)
                    is FilterModel.OrderFilter -> resManager.getString(R.string.notification_list_tab_orders_title)
                    else -> resManager.getString(R.string.notification_list_tab_all_title)
                }
                // The filter's name serves as the tab's identifier, and the model itself is kept
                // so a click can hand it back.
                NotificationTabListItem.TabModel(
                    it.name,
                    title,
                    it
                )
            }

            filterState.value = NotificationTabListItem.State(
                id = "notification_tabs_item_view",
                values = tabModels,
                onSelected = NotificationActionHandler(::onSelectedTab)
            )
        }
    }

    fun onSelectedTab(model: FilterModel) {
        // These labels go only to analytics, not to the UI, and the `else` label matches the "all"
        // tab title above.
        val filterName = when (model) {
            is FilterModel.PromoFilter -> "Акции"
            is FilterModel.CodeFilter -> "Промокоды"
            is FilterModel.OrderFilter -> "Мои заказы"
            else -> "Все"
        }
        val reporter = notificationClickFilterAnalytics.snowPlowAnalytics
        reporter.trackEvent(
            reporter.trackerType,
            NotificationReporter.ClickNotificationFilterEvent(NotificationFilterTrackable(filterName))
        )
        selectedListener?.invoke(model)
    }

    override fun onCleared() {
        // Dropped so the cleared delegate no longer holds the caller's callback.
        selectedListener = null
        super.onCleared()
    }
}
