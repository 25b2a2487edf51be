/*
 * Wraps the family-membership endpoints behind FamilyRepository. Each invite, status and family
 * call builds a request, sends it through UsersFamilyApi and turns the response into a FamilyModel
 * with the injected mapper. changeSecondMembersData discards its response. aboutFamilyContent
 * instead goes through SuspendCacheLoader with an in-memory profile cache and UiApiV2. The class
 * keeps no mutable state of its own, so calls need no particular order.
 */
package ru.melvilor.dmbonus.data.family

import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.domain.storage.core.SuspendCacheLoader
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.family.FamilyRepository
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyModel
import ru.melvilor.dmbonus.domain.usersapi.family.model.NameModel
import ru.melvilor.dmbonus.network.ui.UiApiV2
import ru.melvilor.dmbonus.network.users.UsersFamilyApi
import ru.melvilor.dmbonus.network.users.model.family.NameResponse
import ru.melvilor.dmbonus.network.users.model.requests.ChangeInviteStatusRequest
import ru.melvilor.dmbonus.network.users.model.requests.ChangeSecondMembersDataRequest
import ru.melvilor.dmbonus.network.users.model.requests.DeviceId
import ru.melvilor.dmbonus.network.users.model.requests.DeviceIdRequest
import ru.melvilor.dmbonus.network.users.model.requests.SendInviteRequest

class FamilyRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val uiApiV2: UiApiV2,
    private val usersFamilyApi: UsersFamilyApi,
    private val familyRepositoryMapper: FamilyMapper,
    private val familyProfileInfoMemoryCache: FamilyProfileCache
) : FamilyRepository {

    /**
     * Every API call here except getFamilyStatus takes its token from this helper, and the token
     * is not kept in a field.
     */
    private suspend fun getToken() = tokenRepository.fetchToken(false)

    /**
     * The userId is placed in the request's phone field, and a null deviceId is still wrapped in a
     * DeviceId object rather than left out.
     */
    override suspend fun sendInvite(userId: String, deviceId: String?): FamilyModel {
        return usersFamilyApi.sendInvite(
            token = getToken(),
            request = SendInviteRequest(
                phone = userId,
                device = DeviceId(deviceId)
            )
        ).let(familyRepositoryMapper::toFamilyModel)
    }

    /**
     * revokeInvite and rejectInvite hit the same endpoint and differ only in the status string
     * they send: "cancelled" here and "declined" below.
     */
    override suspend fun revokeInvite(): FamilyModel {
        return usersFamilyApi.changeInviteStatus(
            token = getToken(),
            request = ChangeInviteStatusRequest(status = "cancelled")
        ).let(familyRepositoryMapper::toFamilyModel)
    }

    override suspend fun rejectInvite(): FamilyModel {
        return usersFamilyApi.changeInviteStatus(
            token = getToken(),
            request = ChangeInviteStatusRequest(status = "declined")
        ).let(familyRepositoryMapper::toFamilyModel)
    }

    override suspend fun deleteInvite(): FamilyModel {
        return usersFamilyApi.deleteInvite(
            token = getToken()
        ).let(familyRepositoryMapper::toFamilyModel)
    }

    /**
     * Takes the same DeviceId wrapping as sendInvite, so a null id still yields a device object.
     */
    override suspend fun acceptInvite(deviceId: String?): FamilyModel {
        return usersFamilyApi.acceptInvite(
            token = getToken(),
            request = DeviceIdRequest(
                device = DeviceId(deviceId)
            )
        ).let(familyRepositoryMapper::toFamilyModel)
    }

    /**
     * A NameResponse is always sent. When name is null, its first, middle and last fields are all
     * null. The method returns Unit and ignores the API result.
     */
    override suspend fun changeSecondMembersData(userId: String?, name: NameModel?) {
        usersFamilyApi.changeFamilySecondMembersData(
            token = getToken(),
            request = ChangeSecondMembersDataRequest(
                email = userId,
                name = NameResponse(
                    first = name?.first,
                    middle = name?.middle,
                    last = name?.last
                )
            )
        )
    }

    /**
     * The familyId argument is handed to the API under its deviceId parameter.
     */
    override suspend fun deleteFamily(familyId: String?): FamilyModel {
        return usersFamilyApi.deleteFamily(
            token = getToken(),
            deviceId = familyId
        ).let(familyRepositoryMapper::toFamilyModel)
    }

    // The flag is sent only when it is set; otherwise the parameter is omitted.
    override suspend fun getFamilyStatus(include_membership_status: Boolean): FamilyModel {
        return usersFamilyApi.getFamilyStatus(
            isExtendedStatus = if (include_membership_status) true else null
        ).let(familyRepositoryMapper::toFamilyModel)
    }

    override suspend fun aboutFamilyContent(): FamilyProfileInfo {
        // The lambda asks UiApiV2 only for content in the family_profile namespace. Whether it
        // runs is decided by SuspendCacheLoader.getOrLoad with the given cache and key name.
        return SuspendCacheLoader.getOrLoad(familyProfileInfoMemoryCache, "FamilyProfileInfoMemoryCache") {
            uiApiV2.getFamilyContent(filter = "namespace:family_profile")
        }
    }

}
