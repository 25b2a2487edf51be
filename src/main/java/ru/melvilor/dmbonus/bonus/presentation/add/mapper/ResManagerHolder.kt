/*
 * Keeps a ResourceProvider in one public read-only property.
 */
package ru.melvilor.dmbonus.bonus.presentation.add.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResManagerHolder(
    val resManager: ResourceProvider
)
