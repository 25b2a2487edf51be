// Stand-in for the Unleash proxy client SDK (io.getunleash, not served by any registry). It does
// the client's work: fetches the toggles of the context from the proxy URL, keeps them, answers
// isEnabled/getVariant from them and tells the polling listeners how each fetch went.
package io.getunleash

import com.google.gson.JsonParser
import io.getunleash.polling.TogglesErroredListener
import io.getunleash.polling.TogglesUpdatedListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class Payload(val type: String, val valueAsString: String)

class Variant(val name: String, val enabled: Boolean, val payload: Payload?)

class UnleashClient(
    private val config: UnleashConfig,
    var unleashContext: UnleashContext,
    private val httpClient: OkHttpClient,
) {
    private class Toggle(val enabled: Boolean, val variant: Variant)

    @Volatile
    private var toggles: Map<String, Toggle> = emptyMap()
    private val erroredListeners = mutableListOf<TogglesErroredListener>()

    fun addTogglesErroredListener(listener: TogglesErroredListener) {
        erroredListeners += listener
    }

    fun isEnabled(toggleName: String): Boolean = toggles[toggleName]?.enabled == true

    fun getVariant(toggleName: String): Variant =
        toggles[toggleName]?.variant ?: Variant("disabled", false, null)

    /**
     * Only stores the context, unlike the Unleash client, which refetches toggles for it; answers
     * stay those of the last fetch until startPolling runs again.
     */
    fun updateContext(context: UnleashContext) {
        unleashContext = context
    }

    /** Fetches once on a background thread; the polling listener hears of a success. */
    fun startPolling() {
        // One fetch and then the thread ends, unlike the Unleash client, which keeps fetching at
        // the polling mode's interval.
        Thread {
            try {
                toggles = fetchToggles()
                config.pollingMode?.listener?.onTogglesUpdated()
            } catch (e: Exception) {
                erroredListeners.forEach { it.onError(e) }
            }
        }.start()
    }

    private fun fetchToggles(): Map<String, Toggle> {
        val url = config.proxyUrl.toHttpUrl().newBuilder().apply {
            unleashContext.appName?.let { addQueryParameter("appName", it) }
            unleashContext.userId?.let { addQueryParameter("userId", it) }
            unleashContext.properties.forEach { (key, value) -> addQueryParameter("properties[$key]", value) }
        }.build()
        val request = Request.Builder().url(url).header("Authorization", config.clientKey).build()
        httpClient.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "Unleash proxy answered ${response.code}" }
            val body = JsonParser.parseString(response.body!!.string()).asJsonObject
            return body.getAsJsonArray("toggles").associate { element ->
                val toggle = element.asJsonObject
                val variant = toggle.getAsJsonObject("variant")
                val payload = variant?.getAsJsonObject("payload")?.let {
                    Payload(it["type"].asString, it["value"].asString)
                }
                toggle["name"].asString to Toggle(
                    enabled = toggle["enabled"].asBoolean,
                    variant = Variant(
                        name = variant?.get("name")?.asString ?: "disabled",
                        enabled = variant?.get("enabled")?.asBoolean ?: false,
                        payload = payload,
                    ),
                )
            }
        }
    }
}
