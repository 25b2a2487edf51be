/*
 * Sends the blocked-user message to the server. It fetches the user token first and the device id
 * second, puts the device id together with the given email and phone into a request, and posts it
 * through the API. An exception from any of these calls reaches the caller.
 */
package ru.melvilor.dmbonus.userblockedscreen.data

import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.userblockedscreen.data.mapper.BlockedUserMapper
import ru.melvilor.dmbonus.userblockedscreen.network.UserBlockedApi
import ru.melvilor.dmbonus.userblockedscreen.network.model.UserBlockedRequest

class BlockedUserRepository constructor(
    private val userBlockedApi: UserBlockedApi,
    private val mapper: BlockedUserMapper,
    private val deviceIdRepository: DeviceIdProvider,
    private val tokenRepository: TokenRepository
) {

    suspend fun sendBlockedMessage(
        userEmail: String,
        userPhone: String
    ) {
        val userToken = tokenRepository.fetchToken(false)
        val deviceId = deviceIdRepository.fetchDeviceId()

        val request = UserBlockedRequest(
            email = userEmail,
            phone = userPhone,
            deviceID = deviceId
        )

        // The token is passed next to the request and not inside it, so the request body holds
        // only the email, phone and device id.
        userBlockedApi.sendUserBlockedMessage(token = userToken, request = request)
    }
}
