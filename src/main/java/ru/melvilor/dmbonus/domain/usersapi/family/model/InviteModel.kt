/*
 * One family invite with its id, timestamps, both member records and status; only id, isOriginator
 * and status are non-null.
 */
package ru.melvilor.dmbonus.domain.usersapi.family.model

import java.util.Date

data class InviteModel(
    val id: Int,
    val creatAt: Date?,
    val isOriginator: Boolean,
    val inviteCreationDate: Date?,
    val participantUserFamilyModel: UserFamilyModel?,
    val originatorUserFamilyModel: UserFamilyModel?,
    val status: FamilyInviteStatus,
)
