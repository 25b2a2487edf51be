/*
 * Declares the suspending family-account operations, so every call must run in a coroutine. Seven
 * of them return a FamilyModel. changeSecondMembersData returns nothing, and aboutFamilyContent
 * returns a FamilyProfileInfo.
 */
package ru.melvilor.dmbonus.domain.usersapi.family

import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyModel
import ru.melvilor.dmbonus.domain.usersapi.family.model.NameModel

interface FamilyRepository {

    /**
     * deviceId defaults to null, so callers may leave it out; acceptInvite and deleteFamily use
     * the same default.
     */
    suspend fun sendInvite(phone: String, deviceId: String? = null): FamilyModel

    suspend fun changeSecondMembersData(email: String?, nameModel: NameModel?)

    suspend fun aboutFamilyContent(): FamilyProfileInfo

    suspend fun revokeInvite(): FamilyModel

    suspend fun deleteInvite(): FamilyModel

    suspend fun acceptInvite(deviceId: String? = null): FamilyModel

    suspend fun rejectInvite(): FamilyModel

    suspend fun deleteFamily(deviceId: String? = null): FamilyModel

    suspend fun getFamilyStatus(isExtendedStatusEnabled: Boolean): FamilyModel

    /**
     * These error-code strings are plain vals, not const. Two separate codes both contain
     * "invite_canceled".
     */
    companion object {
        val INVITE_CANCELED_ERROR = "family_account_creation_invite_canceled"
        val INVITE_CANCELED_ERROR2 = "family_account_invite_canceled"
        val FAMILY_ACCOUNT_INVITE_DECLINED_ERROR = "family_account_invite_declined"
        val CUSTOMER_HAS_NO_FAMILY_ACCOUNT_INVITE_ERROR = "customer_has_no_family_account_invite"
        val CUSTOMER_HAS_NO_FAMILY_ACCOUNT_DATA_ERROR = "customer_has_no_family_account_data"
    }
}
