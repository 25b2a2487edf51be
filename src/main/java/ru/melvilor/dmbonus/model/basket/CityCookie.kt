/*
 * Groups a city with its code, country and region, all required strings.
 */
package ru.melvilor.dmbonus.model.basket

data class CityCookie(
        val city: String,
        val code: String,
        val country: String,
        val region: String
)
