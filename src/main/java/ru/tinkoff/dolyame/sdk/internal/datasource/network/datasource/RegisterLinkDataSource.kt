/*
 * Builds a RegisterLinkRequest from its arguments, posts it through RegisterApi and returns only
 * the link from the reply. Network and parsing exceptions reach the caller unwrapped.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource

import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.RegisterApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request.RegisterLinkRequest

internal class RegisterLinkDataSource(
    private val registerApi: RegisterApi,
) {

    suspend fun registerLink(
        version: String,
        codeChallenge: String,
        phone: String,
        partnerId: String,
        deviceId: String,
    ): String {
        // partnerId is sent as clientId, and version is sent as clientVersion.
        val request = RegisterLinkRequest(
            codeChallenge = codeChallenge,
            phone = phone,
            clientId = partnerId,
            deviceId = deviceId,
            clientVersion = version,
        )

        return registerApi.registerLink(request).link
    }
}
