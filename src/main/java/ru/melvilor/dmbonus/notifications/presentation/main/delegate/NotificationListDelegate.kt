/*
 * Loads the notification list page by page into an InfinityState flow and turns each
 * NotificationModel into a clickable NotificationItem state. loadNotifications sets a LOADING
 * state and asks MarkNotificationsReadUseCase for every notification up to the requested page. It
 * then publishes the mapped items with an end-reached flag, or an ERROR state that keeps the
 * earlier items. An empty or failed first page also reaches the caller as an exception.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import android.icu.util.Calendar
import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.notifications.api.domain.usecase.NotificationFilterParams
import ru.melvilor.dmbonus.notifications.domain.usecase.MarkNotificationsReadUseCase
import ru.melvilor.dmbonus.notifications.presentation.main.analytics.NotificationAnalyticsSender
import ru.melvilor.dmbonus.notifications.presentation.main.exception.NotificationInfoEmptyException
import ru.melvilor.dmbonus.notifications.presentation.main.exception.NotificationInfoErrorException
import ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationDateMapper
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class NotificationListDelegate(
    private val getNotificationListUseCase: MarkNotificationsReadUseCase,
    internal val notificationClickAnalytics: NotificationAnalyticsSender,
    private val notificationListItemMapper: NotificationDateMapper,
    internal val resManager: ResourceProvider,
    internal val clipboard: ClipboardHelper,
    internal val deepLink: GoodsDeeplinks,
    internal val navigation: AppNavigator
) : BaseDelegate() {

    private val state = MutableStateFlow<InfinityState?>(null)
    val stateFlow: StateFlow<InfinityState?> = state.asStateFlow()

    @Throws(NotificationInfoEmptyException::class, NotificationInfoErrorException::class)
    suspend fun loadNotifications(page: Int, originTypes: ArrayList<NotificationModel.NotificationFilter>) {
        // The request is cumulative, not a single page: page 3 asks for up to 60 items, and the
        // result replaces the whole list.
        val limit = page * 20
        val isStartingPage = (page == 1)

        // Only the loading states and the use case call are inside runCatching. An exception
        // thrown from onSuccess, such as NotificationInfoEmptyException for an empty first page,
        // skips onFailure and reaches the caller with the state still LOADING.
        kotlin.runCatching {
            if (isStartingPage) state.value = InfinityState(status = InfinityState.Status.LOADING)
            // Later pages keep the items already shown while they load.
            if (!isStartingPage) state.value = InfinityState(state.value?.items.orEmpty(), page, status = InfinityState.Status.LOADING)
            getNotificationListUseCase(NotificationFilterParams(limit, originTypes))
        }.onSuccess { result ->
            if (result.isEmpty() && isStartingPage) throw NotificationInfoEmptyException()
            val onClick: (NotificationModel) -> Unit = ::onNotificationClick
            val items = result.map { model ->
                val dateFormatter = notificationListItemMapper.dateFormatter
                val actualDate = dateFormatter.actualDate
                // The formatter's Calendar is shared and overwritten for each model, so it must be
                // set before the comparisons below.
                actualDate.time = model.date
                val todayDate = dateFormatter.todayDate
                val yesterdayDate = dateFormatter.yesterdayDate
                // Today and yesterday are shown as words, other days as a formatted date
                val dateText = when {
                    // Matching both year and day of year keeps the same day in another year from
                    // reading as today.
                    actualDate.get(Calendar.YEAR) == todayDate.get(Calendar.YEAR) &&
                        actualDate.get(Calendar.DAY_OF_YEAR) == todayDate.get(Calendar.DAY_OF_YEAR) ->
                        dateFormatter.resManager.getString(R.string.notification_list_today_title)
                    actualDate.get(Calendar.YEAR) == yesterdayDate.get(Calendar.YEAR) &&
                        actualDate.get(Calendar.DAY_OF_YEAR) == yesterdayDate.get(Calendar.DAY_OF_YEAR) ->
                        dateFormatter.resManager.getString(R.string.notification_list_yesterday_title)
                    else -> DateUtils2.formatDate(model.date)
                }
                // The id is built from uniqueKey, so a notification with the same key keeps the
                // same id across reloads.
                NotificationItem.State(
                    id = "notification_${model.uniqueKey}_item_view",
                    size = NotificationItem.Size.Medium,
                    title = TextValueState(model.title, TextStyleValue.Res(R.style.Bold_125B)),
                    caption = TextValueState(model.body, TextStyleValue.Res(R.style.Regular_100)),
                    link = TextValueState(dateText, TextStyleValue.Res(R.style.Regular_70)),
                    fill = NotificationItem.Fill.Default,
                    mode = NotificationItem.Mode.Light.from(linkColor = ColorValue.Res(R.color.text_secondary)),
                    isArrowVisible = model.deepLink.isNotEmpty(),
                    paddings = DpRectPresets.itemPadding,
                    onViewClick = { onClick(model) }
                )
            }
            // With page 3, 45 returned items are fewer than the 60 asked for, so the end is
            // reached, while exactly 60 leaves it open.
            val endReached = (limit > items.size)
            state.value = InfinityState(items, page, endReached)
        }.onFailure {
            // Earlier items stay with an ERROR status, and only a first-page failure is rethrown,
            // as NotificationInfoErrorException.
            state.value = InfinityState(state.value?.items.orEmpty(), page, status = InfinityState.Status.ERROR)
            if (isStartingPage) throw NotificationInfoErrorException()
        }
    }

    private fun onNotificationClick(model: NotificationModel) {
        // Tracking runs in its own coroutine in delegateScope, so the click action below does not
        // wait for it.
        delegateScope.launch { notificationClickAnalytics.trackNotification(model) }

        // Without a deep link the body is copied to the clipboard instead, and nothing is copied
        // when the body is empty as well.
        if (model.deepLink.isEmpty()) {
            val body = model.body
            if (body.isNotEmpty()) clipboard.copyToClipboard(body, null)
            return
        }

        deepLink.handleWithAnalytics(model.deepLink, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
    }
}
