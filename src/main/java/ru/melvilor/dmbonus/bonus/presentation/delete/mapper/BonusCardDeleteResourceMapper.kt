/*
 * Holds a ResourceProvider as a public property; its class body declares nothing.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BonusCardDeleteResourceMapper(
    val resManager: ResourceProvider
) {}
