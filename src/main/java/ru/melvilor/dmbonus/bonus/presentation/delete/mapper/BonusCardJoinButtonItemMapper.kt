/*
 * Wraps a ResourceProvider in a public property and declares nothing else.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BonusCardJoinButtonItemMapper(val resManager: ResourceProvider)
