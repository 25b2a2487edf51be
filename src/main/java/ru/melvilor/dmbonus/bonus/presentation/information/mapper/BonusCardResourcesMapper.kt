/*
 * Keeps the resource provider passed to its constructor as a private field.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BonusCardResourcesMapper(
    private val resourceManager: ResourceProvider
)
