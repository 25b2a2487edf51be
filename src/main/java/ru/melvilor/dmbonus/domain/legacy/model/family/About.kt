/*
 * Holds the about section's title, description, link and button.
 */
package ru.melvilor.dmbonus.domain.legacy.model.family

data class About(
    val title: String,
    val description: String,
    val link: Link,
    val button: Button
)
