package ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Holds only a resource provider and declares no members of its own.
 */
internal class SelectHeaderMapper(private val resManager: ResourceProvider)
