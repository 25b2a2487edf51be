package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationIconMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker

/**
 * navExternal is public so DelegateFunctionRef can call retry on it.
 */
class NotificationPermissionDelegate(
    val stateMapper: NotificationIconMapper,
    val notificationChecker: NotificationsChecker,
    val permissionChecker: PermissionChecker,
    val navExternal: ExternalNavigator
) {

    /**
     * The request state starts as Idle (nothing shown) until the list sets progress, empty or error.
     */
    val state = MutableStateFlow<RequestState>(RequestState.Idle)
    val stateFlow: StateFlow<RequestState> = state.asStateFlow()

    /** The app's system notification settings (ExternalNavigator.retry opens them). */
    fun openNotificationSettings() = navExternal.retry()
}
