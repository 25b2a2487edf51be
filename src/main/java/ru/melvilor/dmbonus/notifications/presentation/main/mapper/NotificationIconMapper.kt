/*
 * Keeps a ResourceProvider and exposes the uikit ic_art_notification drawable id through
 * @JvmField, so Java code reads it as a static field.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.mapper

import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class NotificationIconMapper(
    val resManager: ResourceProvider,
) {
    companion object {

        @JvmField
        val ART_NOTIFICATION_ICON: Int = R.drawable.ic_art_notification
    }
}
