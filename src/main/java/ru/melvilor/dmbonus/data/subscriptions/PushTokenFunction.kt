/*
 * Given a CSRF token, sends the push token to the users API. The os field is the HMS provider
 * value when useHms is true and FCM otherwise. SubscriptionsRepositoryImpl.updatePushToken chains
 * this after fetching the token.
 */
package ru.melvilor.dmbonus.data.subscriptions

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.transport.token.PushTokenRequest
import ru.melvilor.dmbonus.utils.AppConfig

internal class PushTokenFunction(
    private val repository: SubscriptionsRepositoryImpl,
    private val token: String,
    private val useHms: Boolean
) : Function<String, CompletableSource> {

    override fun apply(csrfToken: String): CompletableSource {
        return repository.usersApi.sendPushTokenToCFT(
            csrfToken,
            PushTokenRequest(
                token = token,
                os = if (useHms) AppConfig.PushProvider.HMS.value else AppConfig.PushProvider.FCM.value
            )
        )
    }
}
