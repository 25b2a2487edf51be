/*
 * Builds a deep link to callUrl for call push messages that arrive without one. accepts checks
 * only that kind contains "call_me", so "call_me_signin" is accepted too. handle then chooses the
 * link by the exact kind.
 */
package ru.melvilor.dmbonus.push.delegate.pushmessagehandler

import android.net.Uri
import org.json.JSONObject
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.model.push.PushMessage

/**
 * Обработчик push звонков.
 */
class CallPushHandler(
    buildConfigProvider: BuildConfigProvider
) : PushMessageHandler {

    /**
     * Base link for both call kinds. Phone query parameters are appended to it only for "call_me".
     */
    val callUrl = "https://petstore.example/auth/call/"

    override fun accepts(message: PushMessage): Boolean {
        return message.deepLink.isEmpty()
                && message.kind.isNotEmpty()
                && message.kind.contains("call_me")
    }

    override suspend fun handle(message: PushMessage): PushMessage? {

        val dl = when (message.kind) {
            "call_me" -> {
                val raw = message.payload
                // A null or empty payload gives no URI, so handle returns null and the router
                // falls back to the default handler.
                if (!raw.isNullOrEmpty()) {
                    var uri = Uri.parse(callUrl)

                    // org.json throws JSONException if the payload is not valid JSON or lacks
                    // either phone key.
                    val payload = JSONObject(raw)
                    val userPhone = payload.getString("userPhone")
                    val targetPhone = payload.getString("targetPhone")

                    // Both phones must be non-empty to be appended. For example, userPhone "1"
                    // with targetPhone "" leaves the bare callUrl.
                    if (userPhone.isNotEmpty()) {
                        if (targetPhone.isNotEmpty()) {
                            uri = uri.buildUpon()
                                .appendQueryParameter("userPhone", userPhone)
                                .appendQueryParameter("targetPhone", targetPhone)
                                .build()
                        }
                    }
                    uri
                } else {
                    null
                }
            }
            "call_me_signin" -> {
                // The sign-in kind ignores the payload and always links to the bare callUrl.
                var uri = Uri.parse(callUrl)

                uri
            }
            else -> null
        }

        // The inner return exits handle with null when no URI was built, so no copy is made.
        return message.copy(
            deepLink = dl?.toString() ?: return null
        )
    }
}
