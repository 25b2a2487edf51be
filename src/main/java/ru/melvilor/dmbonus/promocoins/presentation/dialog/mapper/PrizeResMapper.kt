/*
 * Holds a resource provider in a public property and adds no behaviour.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class PrizeResMapper(
    val resManager: ResourceProvider
)
