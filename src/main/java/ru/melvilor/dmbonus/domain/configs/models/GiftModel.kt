/*
 * Gift display data: a title, an image, link text and a URL.
 */
package ru.melvilor.dmbonus.domain.configs.models

data class GiftModel(
    val title: String,
    val image: String,
    val linkText: String,
    val url: String
)
