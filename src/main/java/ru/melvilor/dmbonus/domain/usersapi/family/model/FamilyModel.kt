/*
 * Immutable snapshot of one family: its status, both member records, card and invite; every field
 * except isOriginator may be null.
 */
package ru.melvilor.dmbonus.domain.usersapi.family.model

import java.util.Date

data class FamilyModel(
    val status: FamilyStatus?,
    val freezeDaysAmount: Int?,
    val isCreationAllowed: Boolean?,
    val id: String?,
    val createdAt: Date?,
    val modifiedAt: Date?,
    val participantUserFamilyModel: UserFamilyModel?,
    val originatorUserFamilyModel: UserFamilyModel?,
    val isOriginator: Boolean,
    val card: FamilyCardModel?,
    val inviteModel: InviteModel?,
)
