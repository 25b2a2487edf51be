/*
 * Pairs a banner's slot data with its integer position.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.model.slots.BannerData

class BannerWithPosition (
    val bannerData: BannerData,
    val position: Int
)
