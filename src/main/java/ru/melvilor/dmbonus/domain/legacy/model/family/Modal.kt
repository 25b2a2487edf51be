/*
 * Holds a modal's title, description, extend block and button; Create and Orders both embed it.
 */
package ru.melvilor.dmbonus.domain.legacy.model.family

data class Modal(
    val title: String,
    val description: String,
    val extend: Extend,
    val button: Button
)
