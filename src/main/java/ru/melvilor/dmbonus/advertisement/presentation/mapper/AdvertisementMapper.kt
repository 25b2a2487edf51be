package ru.melvilor.dmbonus.advertisement.presentation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Declares no members and only keeps the ResourceProvider it is given, for the label texts.
 */
class AdvertisementMapper(
    val resManager: ResourceProvider
)
