package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.notifications.presentation.main.analytics.SnowPlowAnalyticsHolder
import ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationItemMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * The analytics holder and personal data navigator are public because SettingsClickAction reads
 * them. The item mapper parameter is not kept as a property.
 */
class NotificationAppBarDelegate(
    val notificationClickSettingsAnalytics: SnowPlowAnalyticsHolder,
    notificationAppBarItemMapper: NotificationItemMapper,
    private val resManager: ResourceProvider,
    private val navigation: AppNavigator,
    val navPersonalDataSettings: PersonalDataNavigator
) {

    /**
     * The app bar item starts as null, so collectors must handle that.
     */
    private val state = MutableStateFlow<RecyclerItem?>(null)
    val stateFlow: StateFlow<RecyclerItem?> = state.asStateFlow()
}
