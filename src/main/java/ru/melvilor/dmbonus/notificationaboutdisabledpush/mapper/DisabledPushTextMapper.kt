/*
 * Reads the clickable text of the disabled-push notice once, from string resources, when
 * constructed.
 */
package ru.melvilor.dmbonus.notificationaboutdisabledpush.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class DisabledPushTextMapper(
    internal val resManager: ResourceProvider
) {

    val clickableText = resManager.getString(R.string.notification_about_disabled_push_clickable)
}
