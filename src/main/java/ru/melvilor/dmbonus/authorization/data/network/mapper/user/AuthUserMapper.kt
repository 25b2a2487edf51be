/*
 * Turns the create-user HTTP response into a UserCardResult, and builds the matching
 * CreateUserRequest. A success gives Created. An HTTP 400 has its error body parsed as JSON and
 * its message matched against fixed codes. Any other outcome gives Skipped.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.user

import com.google.gson.GsonBuilder
import retrofit2.Response
import ru.melvilor.dmbonus.authorization.data.network.model.response.AuthErrorMessageResponse
import ru.melvilor.dmbonus.authorization.domain.model.user.UserCardResult
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.network.users.model.requests.CreateUserRequest
import ru.melvilor.dmbonus.network.users.model.requests.DeviceId
import ru.melvilor.dmbonus.network.users.model.user.CreateUserResponse

class AuthUserMapper(private val buildConfigProvider: BuildConfigProvider) {

    /**
     * One default Gson instance, reused for every error body parse.
     */
    private val gson = GsonBuilder().create()

    fun mapDomain(response: Response<CreateUserResponse>): UserCardResult {
        return if (response.isSuccessful) {
            // A missing body or a null flag counts as false, because only an explicit true passes
            // the comparison.
            UserCardResult.Created(response.body()?.replacedOldCard == true)
        } else {
            if (response.code() == 400) {
                // The string() call consumes the body stream, so the error body can be read only
                // once per response.
                val errorContent = response.errorBody()?.string()
                val error: AuthErrorMessageResponse? =
                    runCatching { gson.fromJson(errorContent, AuthErrorMessageResponse::class.java) }.getOrNull()
                // Matching is exact and case-sensitive. For example, "conflict" gives Loading, but
                // "Conflict" or a null message gives Skipped.
                when (error?.message) {
                    UNKNOWN_CARD_NUMBER -> UserCardResult.UserCardStatus.Disabled
                    CARD_ALREADY_LINKED -> UserCardResult.UserCardStatus.Idle
                    MORE_THAN_200_BONUSES -> UserCardResult.UserCardStatus.Cancelled
                    CONFLICT -> UserCardResult.UserCardStatus.Loading
                    INVALID_CARD -> UserCardResult.UserCardStatus.Ready
                    INVALID_PHONE_NUMBER -> UserCardResult.UserCardStatus.Blocked
                    NEED_CONFIRMATION -> UserCardResult.UserCardStatus.Expired
                    else -> UserCardResult.Skipped
                }
            } else {
                UserCardResult.Skipped
            }
        }
    }

    /**
     * Wraps the possibly null device id in DeviceId and always sets site to a constant. Phone,
     * bonusCard and iso pass through unchanged.
     */
    fun mapRequest(phone: String, bonusCard: String?, deviceId: String?, iso: String): CreateUserRequest {
        return CreateUserRequest(
            phone = phone,
            bonusCard = bonusCard,
            site = "sampleshop",
            deviceId = DeviceId(deviceId),
            iso = iso,
        )
    }

    /**
     * Codes compared with the parsed message in mapDomain.
     */
    private companion object {
        const val UNKNOWN_CARD_NUMBER = "unknown_card_number"
        const val CARD_ALREADY_LINKED = "card_already_linked"
        const val MORE_THAN_200_BONUSES = "more_than_200_bonuses"
        const val CONFLICT = "conflict"
        const val INVALID_CARD = "invalid_card"
        const val INVALID_PHONE_NUMBER = "invalid_phone_number"
        const val NEED_CONFIRMATION = "need_confirmation"
    }
}
