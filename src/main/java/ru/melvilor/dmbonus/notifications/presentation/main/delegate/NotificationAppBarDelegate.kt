/*
 * Holds the notification screen's app bar state and handles its settings button, which
 * SettingsClickAction serves by reading this delegate's analytics holder and personal data
 * navigator. The state starts as null until something assigns it, and collectors read it through
 * the read-only stateFlow.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.notifications.presentation.main.analytics.SnowPlowAnalyticsHolder
import ru.melvilor.dmbonus.notifications.presentation.main.mapper.NotificationItemMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class NotificationAppBarDelegate(
    val notificationClickSettingsAnalytics: SnowPlowAnalyticsHolder,
    notificationAppBarItemMapper: NotificationItemMapper,
    val resManager: ResourceProvider,
    val nav: AppNavigator,
    val navPersonalDataSettings: PersonalDataNavigator
) {

    /**
     * Public and mutable, so code outside the class sets the app bar state directly.
     */
    val state = MutableStateFlow<AppBarItem.State?>(null)
    val stateFlow: StateFlow<AppBarItem.State?> = state.asStateFlow()

    /** The settings button: reported, then the account settings open (SettingsClickAction). */
    fun onClickButton() = SettingsClickAction(this)()
}
