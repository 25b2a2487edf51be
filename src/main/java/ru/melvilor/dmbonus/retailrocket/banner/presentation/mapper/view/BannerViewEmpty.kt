package ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.view

/**
 * Declares no members and holds no data; it only fills the mapper's constructor argument.
 */
class BannerViewEmpty
