/*
 * Drives the notification list screen by combining four screen delegates with an auth-state
 * subscription and page-by-page loading. Each call to start cancels any earlier subscription and
 * collects the auth flow again; every emission marks notifications viewed, rebuilds the app bar
 * and reloads the filter tabs. Picking a filter tab clears the paging state and the shared item
 * list before reloading. Pages come through the page loader, which calls loadPage, and loadPage
 * fills the shared list. Failures are reported and turned into a request state: an empty screen, a
 * notification-settings prompt, or an error whose retry calls start again.
 */
package ru.melvilor.dmbonus.notifications.presentation.main

import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter as ExceptionHandler
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.notifications.api.domain.usecase.NotificationList
import ru.melvilor.dmbonus.notifications.domain.usecase.DeleteNotificationsUseCase as SyncNotificationsUseCase
import ru.melvilor.dmbonus.notifications.presentation.main.delegate.NotificationTabsViewModel as NotificationFilterDelegate
import ru.melvilor.dmbonus.notifications.presentation.main.delegate.NotificationListDelegate as NotificationInfoDelegate
import ru.melvilor.dmbonus.notifications.presentation.main.delegate.NotificationPermissionDelegate as NotificationStateDelegate
import ru.melvilor.dmbonus.notifications.presentation.main.delegate.NotificationAppBarDelegate as NotificationTitleDelegate
import ru.melvilor.dmbonus.notifications.presentation.main.exception.NotificationInfoEmptyException
import ru.melvilor.dmbonus.notifications.presentation.main.exception.NotificationInfoErrorException
import ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationIconMapper
import ru.melvilor.dmbonus.notifications.presentation.main.utils.NotificationPageLoader
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R as ZooR

class NotificationListViewModel(
    private val authCheckStateUseCase: IsAuthorizedUseCaseImpl,
    private val sendNotificationViewedUseCase: SyncNotificationsUseCase,
    private val notificationTitleDelegate: NotificationTitleDelegate,
    private val notificationFilterDelegate: NotificationFilterDelegate,
    private val notificationInfoDelegate: NotificationInfoDelegate,
    private val notificationStateDelegate: NotificationStateDelegate,
    private val exceptionHandlerDelegate: ExceptionHandler,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * The loader runs in viewModelScope and calls loadPage for each page; resetFilter calls
     * resetPages on it whenever the filter changes.
     */
    internal val pageLoader = NotificationPageLoader(viewModelScope, ::loadPage)

    /**
     * This list is shared across pages and passed on every loadNotifications call. It is cleared
     * only in resetFilter, so entries from one filter never stay under another.
     */
    internal val items = ArrayList<NotificationModel.NotificationFilter>()

    /**
     * Kept so that start can cancel the previous auth subscription; without it, each retry from
     * the error state would add another collector.
     */
    private var authJob: Job? = null

    /** The delegates the screen collects (app bar, filter tabs, list, request state). */
    internal val titleDelegate get() = notificationTitleDelegate
    internal val filterDelegate get() = notificationFilterDelegate
    internal val infoDelegate get() = notificationInfoDelegate
    internal val requestStateDelegate get() = notificationStateDelegate

    init {
        initDelegates(notificationFilterDelegate, notificationInfoDelegate)

        // Each tab selection goes to resetFilter.
        notificationFilterDelegate.selectedListener = ::resetFilter
    }

    private fun resetFilter(filter: NotificationModel.NotificationFilter) {
        // Paging and items are reset before the reload so the new filter starts from an empty list
        // rather than appending to the old filter's entries.
        pageLoader.resetPages()
        items.clear()
        ReloadActionReference(this).invoke(filter)
    }

    /**
     * Runs the use case on the use case's own dispatcher with NotificationList.EMPTY. runCatching
     * turns any failure into a Result, and start ignores that Result, so a failure here never
     * stops the app bar or filters from loading.
     */
    private suspend fun markNotificationsViewed(): Result<Unit> =
        runCatching {
            withContext(sendNotificationViewedUseCase.dispatcher) {
                sendNotificationViewedUseCase.invoke(NotificationList.EMPTY)
            }
        }

    /**
     * Reports any failure and then passes the result to showErrorState in every case; on success
     * that call does nothing.
     */
    private suspend fun loadFilters() {
        runCatching {
            notificationFilterDelegate.loadFilters()
        }.onFailure {
            exceptionHandlerDelegate.reportError(
                it,
                CallerFinder.findCaller(),
                false,
                true
            )
        }.let {
            showErrorState(it)
        }
    }

    /**
     * Sets the state to Idle only on success. On failure, the exception is reported first and then
     * mapped to a screen state.
     */
    internal suspend fun loadPage(page: Int) {
        runCatching {
            notificationInfoDelegate.loadNotifications(page, items)
        }.onFailure {
            exceptionHandlerDelegate.reportError(
                it,
                CallerFinder.findCaller(),
                false,
                true
            )
        }.also {
            if (it.isSuccess) {
                notificationStateDelegate.state.value = RequestState.Idle
            }
        }.let {
            showErrorState(it)
        }
    }

    /**
     * Only the two listed exception types change the state; any other failure is reported by the
     * caller, but the current state stays as it is.
     */
    private fun showErrorState(result: Result<Unit>) {
        val exception = result.exceptionOrNull()
        if (exception != null) {
            when (exception) {
                is NotificationInfoEmptyException -> {
                    val resManager = notificationStateDelegate.stateMapper.resManager
                    // The runtime notification permission only exists from API 33 on
                    val isPermissionGranted = if (Build.VERSION.SDK_INT >= 33) {
                        notificationStateDelegate.permissionChecker.hasPermission("android.permission.POST_NOTIFICATIONS")
                    } else {
                        true
                    }
                    // The plain empty message is shown only when the permission check passes and
                    // notifications are enabled. For example, on API 33 or later with
                    // POST_NOTIFICATIONS denied, the disabled title appears with a full-width
                    // button that opens the notification settings.
                    notificationStateDelegate.state.value =
                        if (isPermissionGranted && notificationStateDelegate.notificationChecker.areNotificationsEnabled()) {
                            RequestState.Empty(
                                background = ZooR.color.surface_secondary,
                                emptyText = resManager.getString(ZooR.string.notification_list_empty_title),
                                image = NotificationIconMapper.ART_NOTIFICATION_ICON
                            )
                        } else {
                            val onClick = { notificationStateDelegate.openNotificationSettings() }
                            RequestState.Empty(
                                background = ZooR.color.surface_secondary,
                                emptyText = resManager.getString(ZooR.string.notification_list_disabled_title),
                                image = NotificationIconMapper.ART_NOTIFICATION_ICON,
                                customButton = ButtonItem.State(
                                    id = "notification_main_button_view",
                                    kind = ButtonItem.Kind.MAIN,
                                    fill = ButtonItem.Fill.PRIMARY,
                                    size = ButtonItem.Size.Medium(),
                                    text = resManager.getString(ZooR.string.notification_list_button_title),
                                    onClick = { onClick() },
                                    width = ViewDimension.MatchParent
                                )
                            )
                        }
                }
                is NotificationInfoErrorException -> {
                    // Retry calls start rather than loadPage, so it subscribes to the auth flow
                    // again and reloads the filters.
                    notificationStateDelegate.state.value = RequestState.Error(
                        reloadClicked = ::start
                    )
                }
            }
        }
    }

    override fun start() {
        // Runs on every auth emission. The back button is always present, while the settings
        // button appears only when the user is authorized. Filters load last, after the app bar is
        // set.
        val onAuthChanged: suspend (Boolean) -> Unit = { isAuthorized ->
            markNotificationsViewed()

            notificationTitleDelegate.state.value = AppBarItem.State.Button(
                config = AppBarItem.AppBarConfig(
                    title = notificationTitleDelegate.resManager.getString(ZooR.string.notification_list_title)
                ),
                leftButtonNarrow = AppBarItem.ButtonNarrowConfig(
                    leadingIcon = UikitR.drawable.ic_24_arrow_long_left,
                    buttonText = "",
                    onClick = notificationTitleDelegate.nav::pop
                ),
                rightButtonNarrow = if (isAuthorized) {
                    AppBarItem.ButtonNarrowConfig(
                        buttonText = notificationTitleDelegate.resManager.getString(ZooR.string.notification_list_settings_title),
                        onClick = notificationTitleDelegate::onClickButton
                    )
                } else {
                    null
                }
            )

            loadFilters()
        }
        // Cancels the earlier collector so that repeated start calls keep a single subscription.
        authJob?.cancel()
        authJob = authCheckStateUseCase.authStateFlow()
            .onEach { isAuthorized ->
                onAuthChanged(isAuthorized)
            }
            .catch {
                // An upstream error counts as signed out, so the screen is built once without the
                // settings button. The flow then completes, and later auth changes go unseen until
                // start runs again.
                onAuthChanged(false)
            }
            .launchIn(viewModelScope)
    }
}
