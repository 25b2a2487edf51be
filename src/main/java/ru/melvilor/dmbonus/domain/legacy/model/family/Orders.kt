/*
 * Same shape as Create, a button plus a modal, for the get_orders section.
 */
package ru.melvilor.dmbonus.domain.legacy.model.family

data class Orders(
    val button: Button,
    val modal: Modal
)
