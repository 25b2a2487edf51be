/*
 * Pairs one current session model with a non-null list of others.
 */
package ru.melvilor.dmbonus.user.session.domain.model

data class UserSessionMainInfoModel(
    val current: UserSessionActiveInfoModel,
    val others: List<UserSessionActiveInfoModel>
)
