/*
 * Holds three non-null text fields: a label, a title and a description.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model

class CartWriteAllBonusModel(
    val label: String,
    val title: String,
    val description: String
)
