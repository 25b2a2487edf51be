/*
 * Wraps a ResourceProvider in one public read-only property.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResourcesHolder(val resManager: ResourceProvider)
