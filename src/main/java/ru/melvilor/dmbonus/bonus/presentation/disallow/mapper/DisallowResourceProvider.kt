/*
 * Holds a ResourceProvider in a public read-only property and adds no behaviour.
 */
package ru.melvilor.dmbonus.bonus.presentation.disallow.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class DisallowResourceProvider(val resManager: ResourceProvider)
