/*
 * Plain data pair of a title and description text, with no Parcelable support.
 */
package ru.melvilor.dmbonus.model.bonus

data class About(
        val title: String,
        val description: String
)
