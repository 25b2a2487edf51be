package ru.melvilor.dmbonus.advertisement.presentation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Declares no members and only keeps the ResourceProvider it is given.
 */
class AdvertisementMapper(
    private val resManager: ResourceProvider
)
