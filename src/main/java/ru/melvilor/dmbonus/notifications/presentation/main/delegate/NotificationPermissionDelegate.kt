package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationIconMapper
import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker

/**
 * navExternal is public so DelegateFunctionRef can call retry on it.
 */
class NotificationPermissionDelegate(
    private val notificationStateItemMapper: NotificationIconMapper,
    private val notificationManager: NotificationsChecker,
    private val permissionManager: PermissionChecker,
    val navExternal: ExternalNavigator
) {

    /**
     * The permission item starts as null until something sets it, so collectors must handle that.
     */
    private val state = MutableStateFlow<RecyclerItem?>(null)
    val stateFlow: StateFlow<RecyclerItem?> = state.asStateFlow()
}
