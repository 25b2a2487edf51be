package ru.melvilor.dmbonus.domainmodel.recommendationbanner

/**
 * One recommendation banner: its picture, the link it opens and the content id that analytics
 * reports for it.
 */
data class BannerModel(
    val id: String,
    val imageUrl: String,
    val url: String,
    val analyticsModel: String
)
