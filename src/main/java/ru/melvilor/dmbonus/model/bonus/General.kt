/*
 * Data class that combines title and description text with one Button value.
 */
package ru.melvilor.dmbonus.model.bonus

data class General(
        val title: String,
        val description: String,
        val button: Button
)
