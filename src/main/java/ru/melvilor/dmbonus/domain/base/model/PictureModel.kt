/*
 * Immutable picture record with a title, four URLs and a dummy flag.
 */
package ru.melvilor.dmbonus.domain.base.model

data class PictureModel(
    val title: String,
    val originalUrl: String,
    val webUrl: String,
    val thumbnailUrl: String,
    val mediumUrl: String,
    val isDummy: Boolean
)
