package ru.melvilor.dmbonus.navigation.common.api

import ru.melvilor.dmbonus.model.notificationscenter.NotificationCenterPage

interface NotificationCenterNavigator {

    fun refresh()

    fun clear()

    /**
     * Implementations must accept a null page as valid input.
     */
    fun showPage(page: NotificationCenterPage?)

    /** Closes what this navigation opened over the current screen; its screens are plain destinations, so nothing stays open. */
    fun close() {}

}
