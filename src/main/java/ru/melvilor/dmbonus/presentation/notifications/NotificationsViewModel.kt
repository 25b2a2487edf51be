/*
 * Shows a paged, type-filtered list of notifications. Construction builds four filter chips and
 * requests page 1. Each load asks the repository for one page, using the shared filters list. The
 * result becomes one of three things: a filter row followed by notification items, a general empty
 * state, or an empty state for the chosen filter. setFilter rewrites both the chip states and
 * filters, then restarts from page 1, so later page requests use the new selection.
 */
package ru.melvilor.dmbonus.presentation.notifications

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState

import ru.melvilor.dmbonus.preferences.AppPreferences

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler

import notifications.NotificationsRepository

import utils.RxUtils

import ru.melvilor.dmbonus.analytics.Analytics

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import ru.melvilor.dmbonus.model.notifiactions.Notification
import ru.melvilor.dmbonus.model.notifiactions.NotificationType
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.notification.NotificationItem
import ru.melvilor.dmbonus.ui.notificationsfilterItem.NotificationsFilterItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import date.DateParser

class NotificationsViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val notificationsRepository: NotificationsRepository,
    private val dmPreferences: AppPreferences,
    private val analytics: Analytics,
    private val deepLink: DeepLinkHandler
) : BaseViewModel(), RecyclerAdapter.OperationsCallBack {

    /**
     * Holds the recycler items and paging state; load, createNotificationsState, emptyState and
     * setFilter move it between page-loading and idle.
     */
    val recyclerData = RecyclerInfinityLiveData(InfinityState())
    /**
     * Carries the empty message shown only when a selected filter returns nothing; load resets it
     * to Idle before every request.
     */
    val filterError = MutableLiveData<RequestState>()
    val requestState = RequestMutableLiveData()

    /**
     * Chip states for the filter row; createFilterState yields no row while this is null, but init
     * assigns it before the first load.
     */
    private var filterList: List<RecyclerItem>? = null
    /**
     * Types passed to the repository on every load; empty means no filter is selected, and when
     * non-empty its first element is the chip the user chose.
     */
    private val filters = arrayListOf<NotificationType>()
    /**
     * Notifications reported by each item's second callback, held until updateViewedNotifications
     * sends them; repeated reports of an equal Notification collapse into one entry.
     */
    private val viewedSet = hashSetOf<Notification>()

    /**
     * Template chip; setFilter only copies these with a new selected flag, so the four templates
     * themselves stay unselected.
     */
    private val actionFilter = NotificationsFilterItem.State(
        NotificationType.ACTION,
        app.getString(ru.melvilor.dmbonus.zoo.R.string.actions),
        false,
        itemClickListener = this::setFilter
    )

    private val promoFilter = NotificationsFilterItem.State(
        NotificationType.PROMO,
        app.getString(R.string.promo_codes),
        false,
        itemClickListener = this::setFilter
    )

    private val ordersFilter = NotificationsFilterItem.State(
        NotificationType.ORDER,
        app.getString(R.string.orders_state),
        false,
        itemClickListener = this::setFilter
    )

    private val otherFilter = NotificationsFilterItem.State(
        NotificationType.OTHER,
        app.getString(R.string.other_state),
        false,
        itemClickListener = this::setFilter
    )

    /**
     * Reused for every day comparison in createNotificationsState instead of allocating two
     * calendars per item.
     */
    private val currentCalendar = GregorianCalendar()
    private val previousCalendar = GregorianCalendar()

    /**
     * filterList must be set before loadInitial, because a successful first load places
     * createFilterState output above the notifications.
     */
    init {
        filterList = listOf(actionFilter, promoFilter, ordersFilter, otherFilter)
        loadInitial()
    }

    /**
     * Wraps all chips into one horizontal container item with id "filter", or returns an empty
     * list when there are no chips.
     */
    private fun createFilterState(): List<RecyclerItem> {
        return filterList?.let {
            listOf(RecyclerContainerItem.State(id = "filter", cards = it))
        } ?: emptyList()
    }

    /**
     * Builds the items for one response. The third argument to toIdle is true when fewer than
     * page*20 notifications arrived, e.g. page 2 with 35 items gives 35 < 40, so true.
     */
    private fun createNotificationsState(page: Int, notifications: List<Notification>) {
        val items = mutableListOf<RecyclerItem>()
        val notificationItems = notifications.mapIndexed { index: Int, notification: Notification ->
            // A date header is shown when the day differs from the previous notification
            val dateChanges = if (index == 0) {
                true
            } else {
                val old = notifications[index - 1].time
                val current = notification.time
                // Only DAY_OF_YEAR is compared and the year is ignored. For example, items on 3
                // and 4 March get a header on the second item, but the same date one year apart
                // does not.
                currentCalendar.timeInMillis = current
                previousCalendar.timeInMillis = old
                currentCalendar[Calendar.DAY_OF_YEAR] != previousCalendar[Calendar.DAY_OF_YEAR]
            }
            // The first callback handles a tap: it marks that single item viewed at once, reports
            // the click, then opens its deep link. The second callback only records the item for a
            // later batch mark.
            NotificationItem.State.Notification(
                notification,
                dateChanges,
                { item: Notification ->
                    makeViewedNotifications(listOf(item))
                    // The analytics "unviewed" flag comes from the item's own isViewed field, not
                    // from the mark request started just before.
                    sendClickPushNotificationFromNotificationCenter(item)
                    deepLink.open(item.deepLink, Analytics.DeepLinkSource.UNDEFINED_DEEPLINK)
                },
                { item: Notification ->
                    viewedNotification(item)
                },
                false
            )
        }

        // The filter row always goes first, so scrolling to the top of a page shows the current
        // selection.
        items.addAll(createFilterState())
        items.addAll(notificationItems)
        recyclerData.toIdle(items, notificationItems.size < page * 20, page)
        requestState.toIdle()
    }

    /**
     * Does nothing when no filter is selected. The title follows filters[0]; for example, choosing
     * OTHER gives filters [OTHER, FAMILY_CARD_DELETED, …] and the "other" title.
     */
    private fun emptyFilterState() {
        if (filters.size > 0) {
            recyclerData.toIdle()
            requestState.toIdle()

            val title = when (filters[0]) {
                NotificationType.ACTION -> app.getString(R.string.notifications_action_empty_title)
                NotificationType.PROMO -> app.getString(R.string.notifications_promocode_empty_title)
                NotificationType.ORDER -> app.getString(R.string.notifications_order_state_empty_title)
                NotificationType.OTHER -> app.getString(R.string.notifications_other_state_empty_title)
                else -> app.getString(R.string.notifications_action_empty_title)
            }

            filterError.value = RequestState.Empty(
                title = title,
                description = app.getString(R.string.notifications_empty_summary),
                icon = R.drawable.ic_thumb_up
            )
        }
    }

    /**
     * errorId is the zero-based page index (page 1 gives 0), and size is the number of items
     * currently in the list, or 0 when there is none.
     */
    private fun emptyState(page: Int) {
        recyclerData.toIdle()

        requestState.toEmpty(RequestState.Empty(
            title = app.getString(R.string.notifications_empty_title),
            description = app.getString(R.string.notifications_empty_summary),
            icon = R.drawable.ic_thumb_up,
            errorId = (page - 1),
            size = recyclerData.value?.items?.size ?: 0
        ))
    }

    /**
     * The order matters: mark the page as loading, set the request state, clear any old filter
     * error, then subscribe. Results arrive through the schedulers given to subscribeOn and
     * observeOn.
     */
    private fun load(page: Int) {
        recyclerData.toPageLoading(page)

        requestState.toLoading(errorId = page - 1, size = recyclerData.value?.items?.size ?: 0)
        filterError.value = RequestState.Idle

        safeSubscribe(
            ::loadDisposable,
            {
                notificationsRepository.getNotifications(page, filters)
                    .subscribeOn(mw.a_2.c)
                    .observeOn(nv.b_2.b())
                    .subscribe(
                        { notifications ->
                            if (notifications.isEmpty()) {
                                // An empty answer with no filter is the general empty state; with
                                // a filter selected, only the filter-specific message is set.
                                if (filters.isEmpty()) {
                                    emptyState(page)
                                } else {
                                    emptyFilterState()
                                }
                            } else {
                                createNotificationsState(page, notifications)
                            }
                        },
                        { }
                    )
            }
        )
    }

    /**
     * Fire-and-forget: both subscribe callbacks are empty, so neither success nor failure changes
     * any state here.
     */
    private fun makeViewedNotifications(notifications: List<Notification>) {
        RxUtils.applySchedulers(notificationsRepository.markAsViewed(notifications))
            .subscribe({}, {})
    }

    private fun sendClickPushNotificationFromNotificationCenter(item: Notification) {
        analytics.clickPushNotificationFromNotificationCenter(
            DateParser.format(Date(item.time)),
            item.title,
            item.kind,
            !item.isViewed
        )
    }

    /**
     * Chips are single-select: the chosen key gets the selection flag and the other three are
     * forced off, so deselecting clears every chip. For example, ACTION selected gives filters
     * [ACTION, ACTION_PROMO], ORDER gives [ORDER], and deselecting leaves filters empty. OTHER is
     * reported to analytics as Unknown.
     */
    internal fun setFilter(key: NotificationType, selection: Boolean) {
        analytics.notificationsFilterClick(
            when (key) {
                NotificationType.ACTION -> Analytics.FilterKind.PromoActions
                NotificationType.PROMO -> Analytics.FilterKind.PromoCodes
                NotificationType.ORDER -> Analytics.FilterKind.OrderStatus
                else -> Analytics.FilterKind.Unknown
            }
        )

        filterList = when (key) {
            NotificationType.ACTION -> listOf(
                actionFilter.copy(selected = selection),
                promoFilter.copy(selected = false),
                ordersFilter.copy(selected = false),
                otherFilter.copy(selected = false)
            )
            NotificationType.PROMO -> listOf(
                actionFilter.copy(selected = false),
                promoFilter.copy(selected = selection),
                ordersFilter.copy(selected = false),
                otherFilter.copy(selected = false)
            )
            NotificationType.ORDER -> listOf(
                actionFilter.copy(selected = false),
                promoFilter.copy(selected = false),
                ordersFilter.copy(selected = selection),
                otherFilter.copy(selected = false)
            )
            NotificationType.OTHER -> listOf(
                actionFilter.copy(selected = false),
                promoFilter.copy(selected = false),
                ordersFilter.copy(selected = false),
                otherFilter.copy(selected = selection)
            )
            else -> listOf(
                actionFilter.copy(selected = false),
                promoFilter.copy(selected = false),
                ordersFilter.copy(selected = false),
                otherFilter.copy(selected = false)
            )
        }

        // Computed after filterList is reassigned, so the row reflects the new selection.
        val filterState = createFilterState()
        filters.clear()
        if (selection) {
            filters.add(key)
            if (key == NotificationType.ACTION || key == NotificationType.PROMO) {
                filters.add(NotificationType.ACTION_PROMO)
            }
            if (key == NotificationType.OTHER) {
                filters.add(NotificationType.FAMILY_CARD_DELETED)
                filters.add(NotificationType.FAMILY_CARD_ACCEPTED_INVITE)
                filters.add(NotificationType.FAMILY_CARD_INCOMING_INVITE)
            }
        }

        // The list is reset to just the filter row before page 1 is requested again with the
        // rewritten filters.
        recyclerData.toIdle(filterState, true)
        loadInitial()
    }

    private fun viewedNotification(notification: Notification) {
        viewedSet.add(notification)
    }

    override fun start() {
        analytics.notificationCenterView()
    }

    /**
     * Called through the adapter's operations callback to load page curPage with the current
     * filters.
     */
    override fun loadRange(curPage: Int) {
        load(curPage)
    }

    fun loadInitial() {
        load(1)
    }

    /**
     * Reloads the page recorded in recyclerData, falling back to page 1 when no value exists.
     */
    fun reload() {
        load(recyclerData.value?.page ?: 1)
    }

    /**
     * Sends every notification collected in viewedSet in one mark-as-viewed request.
     */
    fun updateViewedNotifications() {
        makeViewedNotifications(viewedSet.toList())
    }
}
