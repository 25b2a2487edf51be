package ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource

import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.RegisterApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request.RegisterLinkRequest

internal class RegisterLinkDataSource(
    private val registerApi: RegisterApi,
) {

    /**
     * Only the link is taken from the response. Network and parsing errors are not caught and
     * reach the caller.
     */
    suspend fun registerLink(
        token: String,
        clientId: String,
        deviceId: String,
        fingerprint: String,
        returnUrl: String,
    ): String {
        val request = RegisterLinkRequest(
            clientId = clientId,
            deviceId = deviceId,
            fingerprint = fingerprint,
            returnUrl = returnUrl,
            token = token,
        )

        return registerApi.registerLink(request).link
    }
}
