/*
 * Holds one banner's background color, image link, texts and ads data.
 */
package ru.melvilor.dmbonus.promocoins.presentation

data class Banner(
    val backgroundColor: String,
    val imageUrl: String,
    val title: String,
    val caption: String,
    val adsData: String
)
