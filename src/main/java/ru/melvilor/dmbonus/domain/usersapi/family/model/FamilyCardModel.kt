/*
 * Holds one card's data with a nested BalanceModel. Only lastUsed may be null, and state and type
 * stay raw strings.
 */
package ru.melvilor.dmbonus.domain.usersapi.family.model

import java.util.Date

data class FamilyCardModel(

    val pan: String,

    val cftId: Long,

    val cardState: String,

    val phone: String,

    val balanceModel: BalanceModel,

    val lastUsed: Date?,

    val canBeDeleted: Boolean,

    val cardType: String
)
