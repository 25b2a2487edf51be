/*
 * Groups a card's identifiers, state, phone, nested Balance and last-used Date into one value.
 */
package ru.melvilor.dmbonus.model.family

import java.util.Date

data class FamilyCard(
    val pan: String,
    val cftId: Long,
    val cardState: String,
    val phone: String,
    val balance: Balance,
    val lastUsed: Date,
    val canBeDeleted: Boolean,
    val cardType: String
)
