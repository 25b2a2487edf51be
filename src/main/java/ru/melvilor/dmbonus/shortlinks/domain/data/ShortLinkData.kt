/*
 * Domain form of a resolved short link, with every field non-null.
 */
package ru.melvilor.dmbonus.shortlinks.domain.data

class ShortLinkData(
    val id: String,
    val longUrl: String,
    val shortUrl: String,
    val redirectTo: String,
    val site: String
)
