/*
 * Describes one banner: its texts, image, display order, active flag, content id and its click and
 * view URLs.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.domain.model

data class BannerModel(
    val id: String,
    val isActive: Boolean,
    val title: String,
    val description: String,
    val buttonTitle: String,
    val order: Int,
    val imageUrl: String,
    val urlClick: String,
    val urlView: String,
    val contentId: String
)
