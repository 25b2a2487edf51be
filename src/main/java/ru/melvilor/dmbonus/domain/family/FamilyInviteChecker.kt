package ru.melvilor.dmbonus.domain.family

import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyInviteStatus
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyModel
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyStatus

/**
 * Возвращает true, если семья в статусе PENDING без активного приглашения
 * или если активное приглашение создано не текущим пользователем.
 */
object FamilyInviteChecker {

    fun needsInviteResponse(model: FamilyModel): Boolean {
        val status = model.status
        val inviteModel = model.inviteModel
        val inviteStatus = inviteModel?.status
        // && binds tighter than ||. True for PENDING without an ACTIVE invite, or for an ACTIVE
        // invite where isOriginator is exactly false.
        return status == FamilyStatus.PENDING && inviteStatus != FamilyInviteStatus.ACTIVE ||
                inviteStatus == FamilyInviteStatus.ACTIVE && inviteModel?.isOriginator == false
    }

}
