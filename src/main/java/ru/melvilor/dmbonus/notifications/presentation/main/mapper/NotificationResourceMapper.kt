/*
 * Only wraps a ResourceProvider, visible to other code in the same module.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class NotificationResourceMapper(
    internal val resManager: ResourceProvider,
)
