/*
 * Groups per-product bonus entries with an optional, nullable date.
 */
package ru.melvilor.dmbonus.domain.usersapi.user.proposal

import java.util.Date

data class UserPersonalProposalModel(
    val products: List<UserPersonalBonusesModel>,
    val date: Date?
)
