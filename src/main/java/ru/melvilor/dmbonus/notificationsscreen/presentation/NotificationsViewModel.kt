/*
 * Drives a notifications screen: it pages notifications from the repository into an infinite list,
 * shows a row of single-choice type filter chips above it, and marks unread items of the first
 * page as read. Construction builds the chips, reads whether notifications may be posted, starts
 * the first page load and, when enabled, starts a poller. A chip tap rewrites the chip states and
 * the selected type list, resets the list, then reloads from the first page. Page results and
 * errors land on the main thread in three LiveData holders that the view observes.
 */
package ru.melvilor.dmbonus.notificationsscreen.presentation

import android.app.Application
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList
import java.util.GregorianCalendar
import java.util.HashSet
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.push.PushReporter as PushAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.ext.handleBackgroundExceptions
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.notifiactions.Notification
import ru.melvilor.dmbonus.model.notifiactions.NotificationType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.notificationaboutdisabledpush.NotificationAboutDisabledPushDelegate
import ru.melvilor.dmbonus.notifications.NotificationManager2
import ru.melvilor.dmbonus.notifications.repository.MarkNotificationsReadAction
import ru.melvilor.dmbonus.notifications.repository.NotificationsRepository
import ru.melvilor.dmbonus.notificationsscreen.presentation.util.NotificationsDelegate
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.isDebugBuild
import ru.melvilor.dmbonus.utils.logError
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class NotificationsViewModel(
    private val app: Application,
    private val notificationsRepository: NotificationsRepository,
    dmPreferences: AppPreferences,
    private val analytics: Analytics,
    private val pushAnalytics: PushAnalytics,
    private val deepLink: DeepLinkHandler,
    private val userRepository: UserRepository,
    authStateInteractor: AuthStateInteractor,
    nav: Navigator,
    feature: FeatureFlags,
    internal val resManager: ResourceManager,
    private val notificationManager: NotificationManager2,
    private val notificationAboutDisabledPushDelegate: NotificationAboutDisabledPushDelegate,
    private val permissionManager: PermissionChecker,
    private val buildConfigProvider: BuildConfigProvider
) : BaseViewModel(),
    RecyclerAdapter.c_2 {

    /**
     * Read once at construction; it only decides whether the poller is created.
     */
    internal val isNavigation2Enabled: Boolean = feature.isEnabled(FeatureFlag.Navigation2)

    /**
     * Tracks the position, size and total count of page requests; updated before each request and
     * after each successful response.
     */
    internal val pagination = RequestStateLiveData(null)
    internal val infinityLiveData = RecyclerInfinityLiveData(InfinityState())
    /**
     * Set to Idle before each request and to LoadingError only when the failing page is
     * INITIAL_OFFSET.
     */
    internal val requestState = MutableLiveData<RequestState>()

    /**
     * Type filter sent by name with every page request; it is also read by the poller's refresh
     * check, so it must be cleared and refilled before loadPage is called.
     */
    private val selectedTypes: ArrayList<NotificationType> = ArrayList()
    /**
     * Filled only after marking as read succeeds.
     */
    private val readNotifications: HashSet<Notification> = HashSet()
    /**
     * Null until init runs; replaced by a new list on each chip tap, never changed in place.
     */
    private var filterItems: List<RecyclerItem>? = null

    private val calendarFrom: GregorianCalendar = GregorianCalendar()
    private val calendarTo: GregorianCalendar = GregorianCalendar()
    /**
     * Computed once in init from areNotificationsEnabled and not refreshed by this class.
     */
    internal var notificationsEnabled : Boolean = true
    internal var notificationsPoller: NotificationsDelegate? = null

    init {
        // Built first so buildFilterItems has chips by the time the first page arrives; each chip
        // keeps its NotificationType in data, which onFilterItemClick reads back.
        filterItems = listOf(
            TagItem.State(
                id = ru.melvilor.dmbonus.model.notifiactions.NotificationType.ACTION.value,
                text = resManager.getString(R.string.actions),
                size = TagItem.Size.Size40,
                fill = TagItem.Fill.ADDITIONAL,
                shadow = Dimens2.U0,
                data = NotificationType.ACTION,
                onClick = ::onFilterItemClick
            ),
            TagItem.State(
                id = ru.melvilor.dmbonus.model.notifiactions.NotificationType.PROMO.value,
                text = resManager.getString(R.string.promo_codes),
                size = TagItem.Size.Size40,
                fill = TagItem.Fill.ADDITIONAL,
                shadow = Dimens2.U0,
                data = NotificationType.PROMO,
                onClick = ::onFilterItemClick
            ),
            TagItem.State(
                id = ru.melvilor.dmbonus.model.notifiactions.NotificationType.ORDER.value,
                text = resManager.getString(R.string.orders_state),
                size = TagItem.Size.Size40,
                fill = TagItem.Fill.ADDITIONAL,
                shadow = Dimens2.U0,
                data = NotificationType.ORDER,
                onClick = ::onFilterItemClick
            ),
            TagItem.State(
                id = ru.melvilor.dmbonus.model.notifiactions.NotificationType.OTHER.value,
                text = resManager.getString(R.string.other_state),
                size = TagItem.Size.Size40,
                fill = TagItem.Fill.ADDITIONAL,
                shadow = Dimens2.U0,
                data = NotificationType.OTHER,
                onClick = ::onFilterItemClick
            )
        )
        notificationsEnabled = areNotificationsEnabled()
        // Loads page 1, which maps to repository offset 0 in loadPage.
        loadPage(INITIAL_OFFSET + 1)

        initDelegates(notificationAboutDisabledPushDelegate)

        // The poller is created for debug builds even when the feature flag is off.
        if (isNavigation2Enabled || buildConfigProvider.isDebugBuild()) {
            notificationsPoller = NotificationsDelegate(
                nav = nav,
                authStateInteractor = authStateInteractor,
                repository = notificationsRepository,
                vmScope = viewModelScope,
                shouldRefresh = {
                    selectedTypes.isNotEmpty() || infinityLiveData.value?.items?.isNotEmpty() == true
                }
            ).also { it.start() }
        }
    }

    /**
     * Chips tapped with anything other than a NotificationType in data are ignored.
     */
    private fun onFilterItemClick(model: TagItem.State) {
        (model.data as? NotificationType)?.let { type ->
            val wasSelected = model.isSelected
            // Toggles the tapped chip: a second tap on a selected chip clears the filter.
            val isSelected = !wasSelected
            // PROMO, ACTION and ORDER have their own analytics parameters; any other type is
            // reported as Unknown.
            val p = when (type) {
                NotificationType.ACTION -> Analytics.P.PromoActions
                NotificationType.PROMO -> Analytics.P.PromoCodes
                NotificationType.ORDER -> Analytics.P.OrderStatus
                else -> Analytics.P.Unknown
            }
            analytics.notificationsFilterSelect(p)
            pushAnalytics.notificationsFilterClick()
            // Single choice: only the tapped chip can end up selected, and only when it was not
            // already selected, so a deselect leaves every chip unselected.
            filterItems = filterItems?.map {
                if (it is TagItem.State)
                    it.copy(isSelected = isSelected && it.data == type)
                else it
            }
            // Built after filterItems is updated so the reset list shows the new chip states.
            val items = buildFilterItems()

            selectedTypes.clear()
            // Some chips cover several types. Selecting PROMO gives [PROMO, ACTION_PROMO];
            // selecting OTHER adds the family card, review and question types, six in all; a
            // deselect leaves the list empty.
            if (isSelected) {
                selectedTypes.add(type)
                if (type == NotificationType.ACTION || type == NotificationType.PROMO) {
                    selectedTypes.add(NotificationType.ACTION_PROMO)
                }
                if (type == NotificationType.OTHER) {
                    selectedTypes.add(NotificationType.FAMILY_CARD_DELETED)
                    selectedTypes.add(NotificationType.FAMILY_CARD_ACCEPTED_INVITE)
                    selectedTypes.add(NotificationType.FAMILY_CARD_INCOMING_INVITE)
                    selectedTypes.add(NotificationType.REVIEW)
                    selectedTypes.add(NotificationType.QUESTION)
                }
            }
            // Clears the loaded pages down to the chip row so results for the old filter are not
            // mixed with the new ones.
            infinityLiveData.toIdle(items, resetInfinity = true)
            loadPage(INITIAL_OFFSET + 1)
        }
    }

    /**
     * Wraps the chips in one container item; gives an empty list when filterItems is null.
     */
    internal fun buildFilterItems(): List<RecyclerItem> {
        return filterItems?.let { listOf(
            RecyclerContainerItem.State(
                data = "filter",
                horizontalScrollContainer = false,
                items = it
            )
        ) } ?: emptyList()
    }

    /**
     * Posting needs both the runtime POST_NOTIFICATIONS permission (checked only from API 33) and
     * notifications being enabled for the app.
     */
    internal fun areNotificationsEnabled(): Boolean {
        val hasPostPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionManager.hasPermission(android.Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
        return hasPostPermission && notificationManager.notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * Takes a 1-based page number; callers pass INITIAL_OFFSET + 1 for the first page.
     */
    internal fun loadPage(offset: Int) {
        infinityLiveData.toPageLoading(page = offset)
        // Converts to the 0-based value sent as the repository offset; page 1 is sent as offset 0.
        val pos = offset - 1
        pagination.toLoading(
            pos,
            infinityLiveData.value?.items?.size ?: 0
        )
        requestState.value = RequestState.Idle
        // Results are delivered on the main thread, so LiveData values are set directly.
        safeSubscribe(::loadDisposable) {
            notificationsRepository.loadNotifications(
                offset = pos,
                orderBy = "createdAt:desc",
                types = selectedTypes.map { it.name }
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    result.fold(
                        ifSuccess = { response ->
                            pagination.toLoaded(pos, response.items.size, response.totalCount)
                            var items = response.items.map { it.toState() }
                            if (offset == INITIAL_OFFSET + 1) {
                                // Only unread items of page 1 are marked as read; later pages are
                                // shown without being marked.
                                val notRead = response.items.filter { !it.isRead }
                                if (notRead.isNotEmpty()) {
                                    markNotificationsAsRead(notRead)
                                }
                            }
                            if (infinityLiveData.isFirstPage && items.isEmpty()) {
                                // An empty first page is replaced by one text item with the empty
                                // notice.
                                items = listOf(NotificationsTextState("empty", resManager.getString(R.string.empty_notification)).toState())
                            }
                            infinityLiveData.fromPageLoading(page = offset, items = items, isLast = !items.isNotEmpty())
                        },
                        ifError = {
                            if (infinityLiveData.page != INITIAL_OFFSET) {
                                // Success and stream errors are both handled the same way: unless
                                // the list's page is INITIAL_OFFSET, the list goes back to its
                                // first page with an error message; otherwise the error goes to
                                // the screen-wide requestState.
                                infinityLiveData.toFirstPage(app.getString(R.string.load_error))
                            } else {
                                requestState.value = RequestState.LoadingError(app.getString(R.string.load_error))
                            }
                        }
                    )
                }, {
                    if (infinityLiveData.page != INITIAL_OFFSET) {
                        infinityLiveData.toFirstPage(app.getString(R.string.load_error))
                    } else {
                        requestState.value = RequestState.LoadingError(app.getString(R.string.load_error))
                    }
                })
        }
    }

    /**
     * Fire and forget: the subscription is not stored, so it is not disposed with the view model;
     * failures are only logged by ErrorLogger.
     */
    internal fun markNotificationsAsRead(notifications: List<Notification>) {
        @Suppress("CheckResult")
        Completable.fromAction(MarkNotificationsReadAction(notifications, notificationsRepository))
            .handleBackgroundExceptions()
            .subscribe({ readNotifications.addAll(notifications) }, ErrorLogger)
    }

    /**
     * Paging requests from the list go through loadPage with the same page number.
     */
    override fun loadRange(offset: Int) {
        loadPage(offset)
    }

    /**
     * Only the reference is dropped here; the poller was started with viewModelScope.
     */
    override fun onCleared() {
        notificationsPoller = null
        super.onCleared()
    }

    /**
     * Reports only the screen-open analytics event.
     */
    override fun start() {
        analytics.notificationsScreenOpen()
    }

    /**
     * Logs mark-as-read failures and nothing more.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }
    }

    internal companion object {
        /**
         * Page numbers start at INITIAL_OFFSET + 1, so this value itself is used as the error
         * check in loadPage.
         */
        const val INITIAL_OFFSET = 0
    }
}
