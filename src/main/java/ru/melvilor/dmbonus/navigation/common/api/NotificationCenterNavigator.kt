package ru.melvilor.dmbonus.navigation.common.api

import ru.melvilor.dmbonus.model.notificationscenter.NotificationCenterPage

interface NotificationCenterNavigator {

    fun refresh()

    fun clear()

    /**
     * Implementations must accept a null page as valid input.
     */
    fun showPage(page: NotificationCenterPage?)

}
