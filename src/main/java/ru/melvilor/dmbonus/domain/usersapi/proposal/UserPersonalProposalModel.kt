/*
 * Wraps a list of per-product personal bonus entries as one proposal.
 */
package ru.melvilor.dmbonus.domain.usersapi.proposal

data class UserPersonalProposalModel(
    val products: List<UserPersonalBonusesModel>
)
